/*
 * Builds the class-rating screen as a ConstraintLayout. It inflates the layout, checks that the
 * required views exist, and keeps the list, swipe layout and toolbar in binding. Swipe refreshes
 * become Reload events and are merged with the list's events into eventSubject, which other code
 * reads as eventS. State pushed in through accept flows back into the list and the refresh
 * spinner.
 */
package app.rating

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talsatro.nortevan.classes.rating.RateClassActivity
import com.talsatro.nortevan.classes.rating.RateClassList
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import app.events.EventSubject
import app.events.EventSource
import app.layouts.BoughtProductsBinding
import app.navigation.subscribeWith
import app.refresh.SwipeRefreshObservable
import app.streams.mergeEvents
import app.support.applyTitle
import app.support.inflateLayout
import app.views.ChildViewLookup
import app.wiring.EventSink

class RateClassScreen(activity: RateClassActivity) : ConstraintLayout(activity, null), EventSink {

    /**
     * Must stay declared above binding. Binding's initializer subscribes to eventS during
     * construction, and this property would still be null if it were initialized later.
     */
    @JvmField
    val eventSubject = EventSubject()

    @JvmField
    val binding = run {
        inflateLayout(R.layout.class_rate_screen, true)
        // The app bar is only checked for presence. A missing view throws NullPointerException
        // with its resource name.
        ChildViewLookup.find(this, R.id.appBarLayout) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.appBarLayout)}")
        val list = (ChildViewLookup.find(this, R.id.rateClassList) as RateClassList?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.rateClassList)}"))
        val swipe = (ChildViewLookup.find(this, R.id.rateClassSwipeToRefresh) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.rateClassSwipeToRefresh)}"))
        val toolbar = (ChildViewLookup.find(this, R.id.toolbar) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.toolbar)}"))
        BoughtProductsBinding(
            list,
            swipe,
            toolbar
        )
            .also {
                it.toolbar.applyTitle(R.string.android_rating_title)
                // Each swipe-to-refresh gesture is mapped to a new Reload event and merged with
                // the list's own events into eventS.
                mergeEvents(
                    SwipeRefreshObservable(it.swipe)
                        .map { Reload() },
                    it.list.eventS
                )
                    .subscribeWith(eventS)
            }
    }

    val toolbar: Toolbar
        get() = binding.toolbar

    override val eventS: EventSource<Any>
        get() = eventSubject

    /**
     * Casts the incoming data to ContractsRouteState?, throwing for other types. A null state
     * still reaches updateRatings and stops the spinner, because loading defaults to false.
     */
    override fun accept(data: Any?) {
        (data as ContractsRouteState?)
            .let {
                binding.list.updateRatings(it)
                binding.swipe.isRefreshing = it?.loading ?: false
            }
    }
}

/*
 * Shows the list of booked trainings as a custom ConstraintLayout and reports user actions on
 * eventS. In init it inflates the layout, looks up the views it needs, sets up the toolbar, list
 * adapter and dividers, and maps button clicks, pull-to-refresh and dialog-handler events into
 * BookedTrainingsEvent values. accept takes a BiTransform state and rebuilds the flat item list,
 * with a day header in front of each date's trainings. It then updates the dialog, the list, the
 * refresh spinner, the empty-state group and the button text. A null state clears the list, stops
 * the spinner and paints DialogState.NONE.
 */
package app.booking

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.BoundViews
import torrerex.TorreRexDialogHandler
import app.dialogstate.DialogState
import app.events.EventSubject
import app.layout.ViewFinder
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.eventsInto
import app.support.addDividerDecoration
import app.support.clicks
import app.support.inflate
import app.support.listAdapter
import app.support.refreshes
import app.support.setTitleText
import app.support.updateWith
import app.text.Strings
import app.wiring.AppProviders
import app.wiring.EventSink
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R

internal class BookedTrainingsView(context: Context) : ConstraintLayout(context, null), EventSink {

    override val eventS = EventSubject()
    /**
     * Dialog handler whose own events are wrapped as DialogEvent in init; accept paints it with
     * each incoming state.
     */
    private val adapter = TorreRexDialogHandler(context, 1)
    /**
     * Backs the RecyclerView adapter created in init; accept replaces its contents in place, so
     * the list sees changes only after notifyDataSetChanged.
     */
    private val items = ArrayList<Any>()
    private val views: BoundViews

    init {
        inflate(R.layout.booked_trainings_screen, true)
        // Returns Nothing, so each elvis below yields a non-null view; the appBarLayout and
        // empty-list description, image and title lookups only check that the view exists and keep
        // nothing.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
        ViewFinder.findChild(this, R.id.appBarLayout) as AppBarLayout? ?: missingView(R.id.appBarLayout)
        val button = ViewFinder.findChild(this, R.id.bookTrainingButton) as Button?
            ?: missingView(R.id.bookTrainingButton)
        val list = ViewFinder.findChild(this, R.id.bookedTrainingsList) as RecyclerView?
            ?: missingView(R.id.bookedTrainingsList)
        val refreshLayout = ViewFinder.findChild(this, R.id.bookedTrainingsSwipeToRefresh) as SwipeRefreshLayout?
            ?: missingView(R.id.bookedTrainingsSwipeToRefresh)
        val bottomNavigation = ViewFinder.findChild(this, R.id.bottomNavigation) as BottomNavigationBar?
            ?: missingView(R.id.bottomNavigation)
        ViewFinder.findChild(this, R.id.emptyListDescription) as TextView? ?: missingView(R.id.emptyListDescription)
        val emptyGroup = ViewFinder.findChild(this, R.id.emptyListGroup) as Group?
            ?: missingView(R.id.emptyListGroup)
        ViewFinder.findChild(this, R.id.emptyListImage) as ImageView? ?: missingView(R.id.emptyListImage)
        ViewFinder.findChild(this, R.id.emptyListTitle) as TextView? ?: missingView(R.id.emptyListTitle)
        val toolbar = ViewFinder.findChild(this, R.id.toolbar) as Toolbar? ?: missingView(R.id.toolbar)
        // accept and bottomNavigation cast these fields back to Button, RecyclerView,
        // SwipeRefreshLayout, BottomNavigationBar and Group, so the views passed here must have
        // those types.
        views = BoundViews(button, list, refreshLayout, bottomNavigation, emptyGroup, toolbar, 6)

        toolbar.setTitleText(R.string.android_booked_personal_trainings_screen_title)
        list.adapter = app.support.createPositionListAdapter(items, true, app.output.LambdaDispatcher(13, this))
        list.addDividerDecoration()
        // Clicks and refreshes carry no payload; each becomes a fixed event object on eventS.
        button.clicks().map { BookedTrainingsEvent.BookTrainingClicked } eventsInto eventS
        refreshLayout.refreshes().map { BookedTrainingsEvent.RefreshRequested } eventsInto eventS
        adapter.eventS.map { BookedTrainingsEvent.DialogEvent(it) } eventsInto eventS
    }

    /**
     * Chosen from items when it is read, so it must be read after items is updated; an empty list
     * selects the empty-list wording.
     */
    private val bookingButtonText: String
        get() {
            AppProviders.ensureReady()
            val resId = if (items.isEmpty()) R.string.android_booked_trainings_book_training_empty_list
            else R.string.android_booked_trainings_book_training
            val args = arrayOf<Any>()
            // Strings resolve against the current activity when there is one, otherwise against
            // the application.
            val context: ContextWrapper = CurrentActivityHolder.activity ?: AppProviders.provideApplication.application
            return Strings.resolve(args, args.size, context, resId)
        }

    override fun accept(value: Any?) {
        // A null state means no data: the list is emptied, the spinner stops and no dialog is
        // shown.
        val state = value as BiTransform?
        if (state == null) {
            items.updateWith(emptyList())
            (views.list as RecyclerView).adapter?.notifyDataSetChanged()
            (views.refreshLayout as SwipeRefreshLayout).isRefreshing = false
            adapter.paint(DialogState.NONE)
            return
        }
        val bookedTrainings = state.trainings
        val today = state.today
        val newItems = ArrayList<Any>()
        // Only neighbouring dates are compared, so input sorted by date gives one header per date;
        // for trainings on Mon, Mon, Tue the items become DayItem(Mon), T, T, DayItem(Tue), T.
        bookedTrainings.forEachIndexed { index, bookedTorreRex ->
            // A day header starts each run of trainings on the same date
            if (index == 0 || bookedTrainings[index - 1].date() != bookedTorreRex.date()) {
                val date = bookedTorreRex.date()
                // If today is the 10th, a training on the 10th gets the today label, one on the
                // 11th gets tomorrow (its date minus one day equals today), and any other date
                // uses its own day-of-week text.
                val dayOfWeek = if (today == bookedTorreRex.date()) {
                    AppProviders.ensureReady()
                    val args = arrayOf<Any>()
                    val context: ContextWrapper =
                        CurrentActivityHolder.activity ?: AppProviders.provideApplication.application
                    Strings.resolve(args, args.size, context, R.string.glossary_today)
                } else if (today == bookedTorreRex.date().minusDays(1L)) {
                    AppProviders.ensureReady()
                    val args = arrayOf<Any>()
                    val context: ContextWrapper =
                        CurrentActivityHolder.activity ?: AppProviders.provideApplication.application
                    Strings.resolve(args, args.size, context, R.string.glossary_tomorrow)
                } else {
                    bookedTorreRex.dayOfWeek()
                }
                val displayDate = bookedTorreRex.localizedDate()
                newItems.add(DayItem(date, dayOfWeek, displayDate))
            }
            newItems.add(TrainingItem(bookedTorreRex.date(), bookedTorreRex))
        }
        items.updateWith(newItems)

        // isBusy drives the spinner, and the list and empty group are shown exclusively; the
        // button text is set last so it reflects the new items.
        adapter.paint(state.state)
        (views.list as RecyclerView).adapter?.notifyDataSetChanged()
        (views.refreshLayout as SwipeRefreshLayout).isRefreshing = state.isBusy
        (views.list as RecyclerView).visibility = if (!items.isEmpty()) View.VISIBLE else View.GONE
        (views.emptyGroup as Group).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        (views.button as Button).text = bookingButtonText
    }

    /**
     * Gives outside code access to the screen's bottom navigation bar.
     */
    val bottomNavigation: BottomNavigationBar
        get() = views.bottomNavigation as BottomNavigationBar
}

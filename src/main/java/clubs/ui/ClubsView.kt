/*
 * Root view of the clubs screen. It inflates its layout, looks up the required children and fails
 * fast if any is missing. It merges pull-to-refresh gestures and club selections into one event
 * stream and draws each incoming State. eventS is its output and accept is its input. The binding
 * slots map as follows: first is the toolbar, second the bottom bar, third the club list, fourth
 * the membership bar and fifth the swipe layout.
 */
package clubs.ui

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ViewFinder
import app.core.MultiBinding
import app.navigation.subscribeWith
import app.support.inflateInto
import app.support.refreshes
import app.support.setTitleRes
import app.wiring.EventSink
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.clubs.ClubListView
import com.talsatro.nortevan.clubs.ClubsActivity
import com.talsatro.nortevan.membershipbar.MembershipBarView
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import dg.e_2
import dg.f_2

class ClubsView(activity: ClubsActivity) : ConstraintLayout(activity, null), EventSink {

    /**
     * Receives a RefreshEvent for each refresh gesture and a ClubSelected for each club id emitted
     * by the list.
     */
    override val eventS: f_2<Any> = e_2<Any>()
    val binding: MultiBinding

    val clubsMembershipBar: MembershipBarView get() = binding.fourthView as MembershipBarView

    val bottomNavigation: BottomNavigationBar get() = binding.secondView as BottomNavigationBar

    val toolbar: Toolbar get() = binding.firstView as Toolbar

    init {
        // Inflation must come before the lookups below, or every findChildViewById would find
        // nothing.
        inflateInto(R.layout.clubs_screen, true)

        // Remembers which required view was missing for the error message
        var missingId = R.id.appBarLayout
        val bound = run {
            // The app bar is only checked for presence and is not kept in the binding.
            ViewFinder.findChildViewById<AppBarLayout>(this, R.id.appBarLayout) ?: return@run null
            missingId = R.id.bottomNavigation
            val bottomNavigation = ViewFinder.findChildViewById<BottomNavigationBar>(this, R.id.bottomNavigation) ?: return@run null
            missingId = R.id.clubListView
            val clubListView = ViewFinder.findChildViewById<ClubListView>(this, R.id.clubListView) ?: return@run null
            missingId = R.id.clubsMembershipBar
            val clubsMembershipBar = ViewFinder.findChildViewById<MembershipBarView>(this, R.id.clubsMembershipBar) ?: return@run null
            missingId = R.id.swipeToRefresh
            val swipeToRefresh = ViewFinder.findChildViewById<SwipeRefreshLayout>(this, R.id.swipeToRefresh) ?: return@run null
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findChildViewById<Toolbar>(this, R.id.toolbar) ?: return@run null
            // The argument order fixes which slot each getter and accept read.
            MultiBinding(toolbar, bottomNavigation, clubListView, clubsMembershipBar, swipeToRefresh, 10)
        }
        // missingId was updated before each lookup, so it names the first view that was not found.
        binding = bound ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        (binding.firstView as Toolbar).setTitleRes(R.string.android_clubs_title)
        // Refresh gestures become RefreshEvent and are merged with list selections, whose values
        // are cast to Long.
        val events = (binding.fifthView as SwipeRefreshLayout).refreshes().map<ClubsUiEvent> { RefreshEvent }
                .mergeWith((binding.thirdView as ClubListView)
                        .eventS.map { ClubSelected(it as Long) })

        events.subscribeWith(eventS)


    }

    override fun accept(value: Any?) {
        // A null state passes null to setClubs and stops the spinner, because the comparison null
        // == true is false.
        val state = value as State?
        with(binding) {
            (thirdView as ClubListView).setClubs(state?.clubItems)
            (fifthView as SwipeRefreshLayout).isRefreshing = state?.isInProgress == true
        }
    }

}

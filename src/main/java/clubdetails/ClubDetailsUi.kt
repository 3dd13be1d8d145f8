package clubdetails

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.events.EventSubject
import app.support.inflate
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.clubs.details.tab.ClubAboutView
import com.talsatro.nortevan.clubs.details.tab.ClubClassesView
import com.talsatro.nortevan.clubs.details.tab.ClubContactsView
import com.talsatro.nortevan.clubs.details.tab.ClubTrainersView
import io.reactivex.Observable
import tabs.AboutState
import views.refreshes

/**
 * The club details screen: the toolbar with the club's name, then the about, contacts, classes and
 * trainers tabs one under the other, pulled down to refresh, over the bottom bar. accept() takes a
 * [ClubDetailsState] or null (nothing loaded); eventS carries the tabs' events and
 * [RefreshRequested].
 */
class ClubDetailsUi(context: Context) : LinearLayout(context), EventSink {

    private val eventSubject = EventSubject()
    val toolbar: Toolbar
    val bottomNavigation: BottomNavigationBar
    private val swipeRefresh: SwipeRefreshLayout
    private val aboutTab: ClubAboutView
    private val contactsTab: ClubContactsView
    private val classesTab: ClubClassesView
    private val trainersTab: ClubTrainersView

    init {
        orientation = VERTICAL
        inflate(R.layout.club_details_screen, true)
        toolbar = find(R.id.toolbar)
        bottomNavigation = find(R.id.bottomNavigation)
        swipeRefresh = find(R.id.clubDetailsSwipeRefresh)
        aboutTab = find(R.id.clubAboutTab)
        contactsTab = find(R.id.clubContactsTab)
        classesTab = find(R.id.clubClassesTab)
        trainersTab = find(R.id.clubTrainersTab)
        Observable.mergeArray(
            aboutTab.eventS,
            contactsTab.eventS,
            classesTab.eventS,
            trainersTab.eventS,
            swipeRefresh.refreshes().map { RefreshRequested },
        ).subscribe(eventSubject)
    }

    /** A missing view throws at construction, and the message names its resource. */
    private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun accept(value: Any?) {
        val state = value as ClubDetailsState?
        val details = state?.clubDetails
        toolbar.title = details?.club?.name.orEmpty()
        swipeRefresh.isRefreshing = state?.isBusy ?: false
        aboutTab.accept(AboutState(details, state?.peopleInClub))
        contactsTab.accept(details)
        classesTab.accept(details)
        // The tabs of features that are off are hidden.
        classesTab.visibility = if (state?.classesEnabled == true) VISIBLE else GONE
        trainersTab.accept(state?.trainers.orEmpty())
        trainersTab.visibility = if (state?.trainersEnabled == true) VISIBLE else GONE
    }

    override val eventS: Observable<*>
        get() = eventSubject
}

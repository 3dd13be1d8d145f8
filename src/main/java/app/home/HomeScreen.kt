/*
 * Builds the home screen view and connects it both ways. The init block inflates the layout, binds
 * the companies drawer list, and merges the events of every tile, button and dialog into one
 * subject exposed as eventS, mapping each to an Action or UserEvent value. accept then renders a
 * HomeState into those same views, and each call overwrites the views it touches; a null state
 * hides or empties most of them. The companies list is shared between accept, which refills it,
 * and the adapter, which reads it. The popup is shared between accept, which shows it, and
 * onDetachedFromWindow, which dismisses it.
 */
package app.home

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.calendar.BuyProductsTileAction
import app.calendar.ClassesEvent
import app.calendar.CompanyState
import app.calendar.FacilityTileAction
import app.calendar.GenerateQrTileAction
import app.calendar.ManageMembershipsTileAction
import app.calendar.NotificationsCountState
import app.calendar.ReferralEvent
import app.classes.ui.BookedTrainingsState
import app.classes.ui.ClassRatingEvent
import app.classes.ui.ClassesState
import app.classes.ui.GoalGaugeEvent
import app.classes.ui.GoalWizardEvent
import app.classes.ui.PerfectScoreEvent
import app.classes.ui.PerfectScoreState
import app.classes.ui.PtEvent
import app.classes.ui.UpcomingClassEvent
import app.classes.ui.UpcomingPtEvent
import app.zenmevan.SwitchHandler
import app.dialog.AcceptEvent
import app.dialog.DeclineEvent
import app.events.EventSource
import app.events.EventSubject
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.localizeDigits
import app.navigation.subscribeNext
import app.navigation.subscribeWith
import app.permissions.ContractDetailsPresenter
import app.permissions.NotificationsClassesReminder
import app.reactive.Observable
import app.support.createListAdapter
import app.support.gone
import app.support.inflate
import app.support.loadImage
import app.support.observable
import app.support.refreshes
import app.support.set
import app.support.show
import app.support.styleAsHeader
import app.wiring.AppProviders
import app.wiring.EventSink
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.HomeScreenBinding

class HomeScreen(context: Context) : FrameLayout(context, null), EventSink {
    /**
     * Every merged stream below ends in subscribeWith(eventS), which returns this subject, so
     * listeners of eventS receive all translated events in one stream.
     */
    private val events = EventSubject<Any>()
    override val eventS: EventSource<Any>
        get() = events
    /**
     * The adapter gets this same list, so replacing its contents in accept changes what the
     * recycler shows once the adapter is notified.
     */
    private val companies = ArrayList<Company>()
    private val popup = ContractDetailsPresenter(context, true)
    private val views: HomeScreenBinding

    init {
        this.inflate(R.layout.home_screen, true)
        views = HomeScreenBinding.bind(this)
        AppProviders.config()
        // Locked closed, so the user cannot swipe the drawer open; it opens only through
        // setDrawerOpen.
        views.homeDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        views.homeYourMemberships.styleAsHeader()
        views.homeCompaniesRecycler.run {
            // A click on a company row emits CompanySelected carrying the clicked item.
            adapter = createListAdapter(companies, true) {
                events.accept(Action.CompanySelected(it))
            }.apply { setHasStableIds(false) }
            setRecyclerListener(SwitchHandler())
        }
        AppProviders.translator()
        // The label is resolved, but the company subtitle itself stays empty.
        val appContext = CurrentActivityHolder.context ?: AppProviders.provideApplication.context
        val changeCompanyText =
            appContext.getString(R.string.android_home_change_company, *emptyArray<Any>())
        changeCompanyText.localizeDigits()
        AppProviders.config()
        views.homeCompany.run {
            setSubtitle(null)
            // A null event from the company header would throw at the !! here instead of being
            // forwarded.
            eventS.subscribeNext { events.accept(it!!) }
        }

        val tileEvents = views.homeTileHolder.eventS
        // Each tile event class is mapped by its type to one outgoing value; events of any type
        // not listed are dropped by ofType.
        Observable.mergeArray(
            tileEvents.ofType(ClassesEvent::class.java).map { UserEvent.ClassesAction.TileTap },
            tileEvents.ofType(GenerateQrTileAction::class.java).map { UserEvent.Scanner.GenerateQr },
            tileEvents.ofType(ManageMembershipsTileAction::class.java).map { UserEvent.MembershipAction.Tap },
            tileEvents.ofType(BuyProductsTileAction::class.java).map { UserEvent.MarketAction.TileTap },
            tileEvents.ofType(FacilityTileAction::class.java).map { UserEvent.FacilityAction.TileTap },
            tileEvents.ofType(ReferralEvent::class.java).map { UserEvent.Scanner.ScanQr }
        ).subscribeWith(eventS)

        val upcomingClassesEvents = views.upcomingClassesTile.eventS
        // Booking and upcoming-class taps go through UserEventMapper, and a null result from it
        // throws at !!.
        Observable.merge(
            upcomingClassesEvents.ofType(UpcomingClassEvent::class.java)
                .map { UserEventMapper(11)(it)!! },
            upcomingClassesEvents.ofType(com.talsatro.nortevan.home.tiles.BookClassClicked::class.java)
                .map { UserEventMapper(12)(it)!! },
            upcomingClassesEvents.ofType(ClassRatingEvent::class.java)
                .map { UserEvent.ClassesAction.LeaveFeedback(it.instanceId) }
        ).subscribeWith(eventS)

        val goalGaugeEvents = views.homeGoalGauge.eventS
        Observable.merge(
            goalGaugeEvents.ofType(GoalGaugeEvent::class.java).map { Action.GoalGaugeTap },
            goalGaugeEvents.ofType(PerfectScoreEvent::class.java).map { Action.PerfectScoreTap },
            goalGaugeEvents.ofType(GoalWizardEvent::class.java).map(goalWizardEventToClick)
        ).subscribeWith(eventS)

        val upcomingPtEvents = views.upcomingPtTile.eventS
        Observable.merge(
            upcomingPtEvents.ofType(UpcomingPtEvent::class.java).map { Action.OpenUpcomingPtDetails(it.item) },
            upcomingPtEvents.ofType(PtEvent::class.java).map { Action.OpenPtCalendar }
        ).subscribeWith(eventS)

        Observable.mergeArray(
            views.banner
                .observable()
                .map { Action.BannerTap },
            views.homeAddNewMemberships
                .observable()
                .map { Action.AddNewMembershipsTap }
                .doOnNext { views.homeDrawer.closeDrawer(GravityCompat.START) },
            views.homeClassesRating.eventS
                .map { Action.RateLastClass(it.instanceId) },
            views.homeHomeClub.eventS
                .map { Action.HomeClubTap },
            views.homePerfectScore.eventS
                .map { Action.PerfectScoreTap },
            views.homeScreenSwipeToRefresh
                .refreshes()
                .map { UserEvent.HomeScreenRefresh },
            views.notificationsButton
                .observable()
                .map { Action.NotificationsButton },
            views.referralsTile.eventS
                .map { UserEvent.ReferralsAction.Tap }
        ).subscribeWith(eventS)

        val popupEvents = popup.events
        // Taps on the dialog's accept and decline buttons become the Allow and Deny results of the
        // reminder permission request.
        Observable.merge(
            popupEvents.ofType(AcceptEvent::class.java).map { UserEvent.ClassesReminderPermission.Allow },
            popupEvents.ofType(DeclineEvent::class.java).map { UserEvent.ClassesReminderPermission.Deny }
        ).subscribeWith(eventS)
    }

    override fun onDetachedFromWindow() {
        // The dialog is dismissed first so that it does not stay on screen after this view leaves
        // the window.
        popup.dismiss()
        super.onDetachedFromWindow()
    }

    fun getBottomNavigation(): BottomNavigationBar = views.bottomNavigation

    override fun accept(state: Any?) {
        // This is a cast, not a check: a non-null state of any other type throws
        // ClassCastException, while null continues and clears the screen.
        state as HomeState?
        companies.set(state?.companiesItems ?: emptyList())
        // False for a null state, so a null state never asks for the reminder dialog.
        val showReminderDialog = state != null && state.shouldShowClassesReminderPermissionDialog
        // Three cases: if the dialog is hidden and wanted, it is shown with the reminder content.
        // If it is showing and wanted, neither branch runs and it stays open. Otherwise show(null)
        // is called.
        if (!popup.dialog.isShowing && showReminderDialog) {
            popup.show(NotificationsClassesReminder)
        } else if (!popup.dialog.isShowing || !showReminderDialog) {
            popup.show(null)
        }
        val banner = views.banner
        banner.loadImage(state?.bannerUrl)
        if (state?.bannerUrl != null) banner.show()
        else banner.gone({ banner.setImageDrawable(null) }, 1)
        views.homeGoalGauge.run {
            visibility = if (state != null && state.goalEnabled) View.VISIBLE else View.GONE
            // Progress is bound even while the gauge is hidden, so it is up to date when the gauge
            // becomes visible.
            bindData(state?.goalProgress)
        }
        views.homePerfectScore.run {
            visibility = if (state != null && state.perfectScoreEnabled) View.VISIBLE else View.GONE
            updatePerfectScore(
                if (state != null) PerfectScoreState(state.perfectScore, state.perfectScoreLevelType) else null
            )
        }
        // The swipe spinner follows isInProgress, so a refresh started by the user keeps spinning
        // until a state reports it finished.
        views.homeScreenSwipeToRefresh.isRefreshing = state != null && state.isInProgress
        views.referralsTile.visibility =
            if (state != null && state.referralsEnabled) View.VISIBLE else View.GONE
        views.homeCompany.run {
            setTitle(state?.selectedCompanyName)
            setLogoUrl(state?.selectedCompanyPhotoUrl)
            // The header is visible only when a company name is present, even if a logo URL is
            // set.
            visibility = if (state?.selectedCompanyName != null) View.VISIBLE else View.GONE
        }
        // A full refresh is needed because the list was replaced in place and the adapter does not
        // use stable ids.
        views.homeCompaniesRecycler.adapter?.notifyDataSetChanged()
        views.homeTileHolder.updateTiles(
            if (state != null) {
                CompanyState(
                    state.tiles,
                    state.qrCodeEnabled,
                    state.membershipsEnabled,
                    state.marketEnabled,
                    state.facilitiesEnabled
                )
            } else {
                null
            }
        )
        views.homeClassesRating.bindItem(state?.ratingItem)
        views.homeHomeClub.bindInfo(state?.homeClubInfo)
        // Unlike the personal-training tile, this tile always gets a ClassesState; for a null
        // state that is an empty list with both flags false.
        views.upcomingClassesTile.showClasses(
            ClassesState(
                state?.upcomingClasses ?: emptyList(),
                state != null && state.classesEnabled,
                state != null && state.classRatingEnabled
            )
        )
        views.upcomingPtTile.showSessions(
            if (state != null) {
                BookedTrainingsState(state.upcomingPersonalTrainings, state.personalTrainingsEnabled)
            } else {
                null
            }
        )
        // The count is wrapped even when null, so the button always receives a state object.
        views.notificationsButton.updateCount(
            NotificationsCountState(state?.newNotifications)
        )
    }

    fun setDrawerOpen(value: Boolean) {
        // The drawer is opened or closed only when its current state differs from the requested
        // one, so repeated calls with the same value do nothing.
        if (views.homeDrawer.isDrawerOpen(GravityCompat.START) != value) {
            AppProviders.config()
            if (value) views.homeDrawer.openDrawer(GravityCompat.START)
            else views.homeDrawer.closeDrawer(GravityCompat.START)
        }
    }

}

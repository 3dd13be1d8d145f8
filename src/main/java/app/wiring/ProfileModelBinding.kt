package app.wiring

import app.menu.ActivitiesClicked
import app.menu.IntegrationsClicked
import app.output.AppModelOutput
import app.wiring.readers.g8.*
import app.wiring.readers.g6.tracked
import app.profilemodel.DetailsCollapsed
import app.profilemodel.DetailsExpanded
import app.profilemodel.HelpClicked
import app.profilemodel.LogoutClicked
import app.profilemodel.ProfileBackClicked
import app.profilemodel.ProfileInput
import app.profilemodel.ProfileViewState
import app.profilemodel.SettingsClicked
import app.profilemodel.screenRequests
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import com.talsatro.nortevan.appmodel.navigation.Screen
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function8

/**
 * Builds the profile screen: the first stream of the pair is the view state,
 * the second one carries the inputs produced by the screen's events.
 */
object ProfileModelBinding : (AppModelOutput, Observable<*>) -> Pair<*, *> by { output, input ->
    val isBusy = output.isBusy
    val accountState = output.account.state
    val tracked = output.integrations.tracked
    val trainers = output.trainerData.trainers
    val subscription = output.subscription.state
    val clubs = output.account.clubs
    val club = output.user.club

    /**
     * combineLatest stays silent until both subscription and trainers have emitted, so
     * startWith(false) lets the view state show "not loading" before that.
     */
    val clubTrainersInProgress = Observable.combineLatest(
            subscription,
            trainers,
            BiFunction { subscriptionState, trainersState -> subscriptionState.isLoading || trainersState.isLoading }
    )
            .startWith(false)
            .cacheSubscribeBuffered()
    /**
     * startWith(false) keeps the eight-way combineLatest below from waiting on the first trainers
     * result.
     */
    val clubTrainersError = trainers.map { it.isError }.startWith(false)
    val clubTrainersIsEmpty = trainers.map { it.isEmpty }.startWith(false)

    val hasClubs = clubs
            .map { it.items }
            .map { it.isNotEmpty() }
            .cacheSubscribeBuffered()

    /**
     * Details start collapsed, open on DetailsExpanded, and close again on DetailsCollapsed or on
     * any club emission.
     */
    val detailsExpanded = Observable.merge(
            input.ofType(DetailsExpanded::class.java).map { true },
            club.map { false },
            input.ofType(DetailsCollapsed::class.java).map { false }
    ).startWith(false)

    /**
     * Emits only after every source has emitted once; isBusy, accountState, tracked and hasClubs
     * have no start value, so the state waits on them.
     */
    val state = Observable.combineLatest(
            isBusy,
            accountState,
            tracked.map { it.isTracked },
            clubTrainersError,
            clubTrainersInProgress,
            hasClubs,
            detailsExpanded,
            clubTrainersIsEmpty,
            Function8 { busy, account, isTracked, error, inProgress, clubsPresent, expanded, empty ->
                ProfileViewState(busy, account, isTracked, error, inProgress, clubsPresent, expanded, empty)
            }
    )

    /**
     * One LogoutClicked yields both a Logout and a CloseScreen input, each derived from this
     * shared stream.
     */
    val logoutClicks = input.ofType(LogoutClicked::class.java).cacheSubscribe()
    val logout = logoutClicks.map { ProfileInput.Logout }.cacheSubscribe()
    val closeScreen = logoutClicks.map { ProfileInput.CloseScreen }.cacheSubscribe()

    val screens = Observable.merge(
            screenRequests(input, Screen.ACTIVITIES, ActivitiesClicked).cacheSubscribe(),
            screenRequests(input, Screen.INTEGRATIONS, IntegrationsClicked).cacheSubscribe()
    )
    val openScreen = screens.map { ProfileInput.OpenScreen(it) }.cacheSubscribe()
    val openSettings = input.ofType(SettingsClicked::class.java).map { ProfileInput.OpenSettings }
    val openHelp = input.ofType(HelpClicked::class.java).map { ProfileInput.OpenHelp }.cacheSubscribe()
    val back = input.ofType(ProfileBackClicked::class.java).map { ProfileInput.Back }

    /**
     * Every screen input ends up in this single stream; ordering between different sources is not
     * guaranteed.
     */
    val events = Observable.mergeArray(back, closeScreen, logout, openHelp, openSettings, openScreen)

    state to events
}

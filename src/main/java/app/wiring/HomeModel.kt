/*
 * Builds the home screen's view state and its outgoing actions from the app model output and the
 * home intents. Many app streams are cached, given start values where needed, and folded by one
 * five-input combineLatest, whose first four inputs are themselves four-way combineLatestOf
 * groups. Each click intent type is mapped on its own to an action, and these, with item
 * selections, refresh requests and home-club taps, are merged with mergeArray. The returned Pair
 * carries the view state first and the actions second.
 */
package app.wiring

import app.output.AppModelOutput
import app.mapping2.CombinerFunction
import contracts.mapContracts
import app.dispatch2.DispatchFunction
import app.profile.edit.EventMapper
import app.factory.MultiFactory
import flags.FlagCombiner
import app.zenmevan.SwitchHandler
import app.home.AppEventMapper
import home.FunctionAdapter
import home.HomeItemSelected
import home.OpenBookingsClicked
import home.OpenChallengesClicked
import home.OpenCheckInClicked
import home.OpenClassesClicked
import home.OpenClubsClicked
import home.OpenContactClicked
import home.OpenContractsClicked
import home.OpenFaqClicked
import home.OpenFriendsClicked
import home.OpenGoalsClicked
import home.OpenMapClicked
import home.OpenNewsClicked
import home.OpenNotificationsClicked
import home.OpenPaymentsClicked
import home.OpenProfileClicked
import home.OpenQrCodeClicked
import home.OpenScheduleClicked
import home.OpenSettingsClicked
import home.OpenShopClicked
import home.OpenStatsClicked
import home.OpenTrainersClicked
import home.OpenVouchersClicked
import home.OpenWorkoutsClicked
import home.RefreshFinished
import home.RefreshRequested
import app.obrobex.HomeEventRouter
import mapping.ConstantMapper
import app.mapping4.ModelMapper
import app.navigation.OptionalValue
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import util.combineLatestOf
import app.navigation.combineWithSource
import app.navigation.materializeLatest
import java.time.Instant
import app.wiring.readers.g4.selectedClub
import app.wiring.readers.g5.session
import app.wiring.readers.g6.details
import app.wiring.readers.g6.isActive
import app.wiring.readers.g6.list
import app.wiring.readers.g3.member
import app.wiring.readers.g3.membership
import app.wiring.readers.g3.*
import app.wiring.readers.g6.profile
import app.wiring.readers.g6.goalGauge
import app.wiring.readers.g6.unreadCount

object HomeModel : (AppModelOutput, pg.g_2<Any>) -> qh.h<*, *> {
    override fun invoke(
        appModelOutput: AppModelOutput,
        intent: pg.g_2<Any>
    ): qh.h<*, *> {

        // Source nodes.
        val isBusyS = appModelOutput.isBusy
        val selectedClub = appModelOutput.selectedClub
        val userIsDetectedAnonymously = appModelOutput.profile.details
        val programIsModified = appModelOutput.rateClass.classesToRateS
        val userPerformDetection = appModelOutput.session.member

        // Membership status (needsUpgrade) feeds notificationBadge, both agreement flags and the
        // first view-state group, so its first value gates all of them.
        val perfectScoreAppState = appModelOutput.membership
        val needsUpgrade = perfectScoreAppState.status
        val newsItems = appModelOutput.news.items
        val listOfWorkoutDays = appModelOutput.clubs.list
        val pendingAgreements = appModelOutput.agreements.pending
        // Besides the view state, the home-club tap handler reads this: a tap takes its latest
        // value, unwraps an OptionalValue to its content and passes on only a HomeClubInfo; a tap
        // before the first value, or on OptionalValue(null), which falls back to the wrapper
        // itself, is dropped.
        val checkInState = appModelOutput.checkIn.state

        // Groups
        val materializedGroups = appModelOutput.groups
        val groupIsModified = materializedGroups.count
        // groups.selected gates showGroupAgreements and also sits in the fourth view-state group.
        val memberPerformsAction = materializedGroups.selected

        val userIsVerifiedWithProgram = appModelOutput.workouts.latest
        val lastRefreshTime = appModelOutput.lastRefreshTime
        val randomSample = appModelOutput.goalGauge
        val overduePayments = appModelOutput.payments.overdue
        val membershipActive = perfectScoreAppState.isActive
        val latestMessage = appModelOutput.messages.latest

        // Has no start value, so the view state gets nothing until this stream emits.
        val memberContracts = mapContracts(userPerformDetection).cacheSubscribeBuffered()

        // session.member goes through two HomeEventRouter maps in a row; with no start value, the
        // first view state waits for a member.
        val memberSummary = (
            userPerformDetection.map(HomeEventRouter(EventMapper(18), 11))).map(
            HomeEventRouter(EventMapper(26), 23),
        ).cacheSubscribeBuffered()

        // Emits only once both the clubs list and the selected club have emitted, then on each
        // change of either; the startWith below keeps the view state from waiting for that.
        val clubWithSelection = io.reactivex.Observable.combineLatest(listOfWorkoutDays, selectedClub, io.reactivex.functions.BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> Pair(a, b) })
        val currentClub = clubWithSelection.map(FunctionAdapter(AppEventMapper(8), 5))
            .startWith(OptionalValue(null))
            .cacheSubscribeBuffered()

        // Recomputed when either classesToRateS or membership status changes; with no start value
        // the view state waits for both.
        val notificationBadge = io.reactivex.Observable.combineLatest(programIsModified, needsUpgrade, CombinerFunction(13))
            .cacheSubscribeBuffered()

        val agreementsPending = io.reactivex.Observable.combineLatest(pendingAgreements, needsUpgrade, FlagCombiner(13))
        val showAgreements = agreementsPending.startWith(false).cacheSubscribeBuffered()

        // Same two inputs as agreementsPending plus groups.selected; startWith(false) lets the
        // view state start before all three have emitted.
        val showGroupAgreements = io.reactivex.Observable.combineLatest(pendingAgreements, needsUpgrade, memberPerformsAction, ConstantMapper(13))
            .startWith(false)
            .cacheSubscribeBuffered()

        // Each HomeItemSelected intent is combined with newsItems through combineWithSource before
        // materializeLatest and the mapping into an action.
        val itemSelectedCommit = intent
            .ofType(HomeItemSelected::class.java)
            .combineWithSource(newsItems)
            .materializeLatest()
        val itemSelectedEvents = itemSelectedCommit.map(FunctionAdapter(AppEventMapper(17), 10))
            .cacheSubscribe()

        // Starts from OptionalValue(null); as the only outer input not inside a group, a missing
        // message never holds back the view state.
        val latestMessageState = latestMessage.map(FunctionAdapter(AppEventMapper(18), 11))
            .startWith(OptionalValue(null))
            .cacheSubscribeBuffered()

        // Starts at 0 so the third view-state group need not wait for the first group count.
        val groupCountState = groupIsModified.startWith(0).cacheSubscribeBuffered()

        // Instant.EPOCH is the first refresh time, so workoutsState never waits on
        // lastRefreshTime; distinctUntilChanged below drops a mapped time equal to the one before
        // it.
        val refreshTimes = (
            lastRefreshTime.startWith(Instant.EPOCH)).map(
            HomeEventRouter(EventMapper(24), 21),
        )
        val identity = io.reactivex.internal.functions.Functions.identity<Any?>()
        // The inner combineLatest still needs workouts.latest to emit; until then
        // startWith(emptyList()) supplies the value.
        val workoutsState = io.reactivex.Observable.combineLatest(
            refreshTimes.distinctUntilChanged().cacheSubscribeBuffered(),
            userIsVerifiedWithProgram,
            MultiFactory(13)
        )
            .startWith(emptyList())
            .cacheSubscribeBuffered()

        // Feeds both isRefreshing and actions; RefreshRequested is also mapped separately to
        // MembershipsRefresh.Request below, so each request puts two items into actions.
        val refreshRequests = (
            intent.ofType(RefreshRequested::class.java)).map(
            FunctionAdapter(AppEventMapper(5), 2),
        ).cacheSubscribe()
        val refreshEvents = io.reactivex.Observable.merge(refreshRequests, intent.ofType(RefreshFinished::class.java))
        // Each refresh request and each RefreshFinished is mapped by SwitchHandler(27) into the
        // flag, which starts as false before any refresh intent.
        val isRefreshing = refreshEvents.map(SwitchHandler(27))
            .startWith(false)
            .cacheSubscribeBuffered()

        // Emits when overdue payments, the refresh flag or the mapped membership flag changes;
        // only overduePayments lacks a start value, so it alone can hold back this stream.
        val paymentsState = io.reactivex.Observable.combineLatest(
            overduePayments,
            isRefreshing,
            membershipActive.map(FunctionAdapter(AppEventMapper(19), 12))
                .startWith(false)
                .cacheSubscribeBuffered(),
            ModelMapper(13)
        ).cacheSubscribeBuffered()

        // Seventeen inputs in five slots; those without a start value (isBusy, membership status,
        // memberSummary, profile details, memberContracts, notificationBadge, newsItems,
        // checkInState, groups.selected, goalGauge, paymentsState) must all emit once before the
        // first view state reaches DispatchFunction(14).
        val viewState = io.reactivex.Observable.combineLatest(
            combineLatestOf(isBusyS, needsUpgrade, memberSummary, userIsDetectedAnonymously),
            combineLatestOf(memberContracts, currentClub, notificationBadge, newsItems),
            combineLatestOf(showAgreements, checkInState, showGroupAgreements, groupCountState),
            combineLatestOf(memberPerformsAction, workoutsState, randomSample, paymentsState),
            latestMessageState,
            DispatchFunction(14)
        )

        // Intents mapped to outgoing actions.
        val openClassesEvents = (
            intent.ofType(OpenClassesClicked::class.java)).map(
            FunctionAdapter(AppEventMapper(20), 13),
        )
        // Maps every RefreshRequested to the same fixed request value, with no data from the
        // intent.
        val refreshRequestEvents = (
            intent.ofType(RefreshRequested::class.java)).map(
            { com.talsatro.nortevan.appmodel.AppEvent.User.MembershipsRefresh.Request },
        )
        // Each Open intent type is filtered with ofType and mapped by its own HomeEventRouter or
        // FunctionAdapter instance; none of these click streams is cached or given a start value.
        val openProfileEvents = (
            intent.ofType(OpenProfileClicked::class.java)).map(
            HomeEventRouter(EventMapper(20), 13),
        )
        val openSettingsEvents = (
            intent.ofType(OpenSettingsClicked::class.java)).map(
            HomeEventRouter(EventMapper(21), 14),
        )
        val openQrCodeEvents = (
            intent.ofType(OpenQrCodeClicked::class.java)).map(
            HomeEventRouter(EventMapper(22), 15),
        )
        val openCheckInEvents = (
            intent.ofType(OpenCheckInClicked::class.java)).map(
            HomeEventRouter(EventMapper(23), 16),
        )
        val openScheduleEvents = (
            intent.ofType(OpenScheduleClicked::class.java)).map(
            HomeEventRouter(EventMapper(25), 17),
        )
        val openContractsEvents = (
            intent.ofType(OpenContractsClicked::class.java)).map(
            HomeEventRouter(EventMapper(27), 18),
        )
        val openPaymentsEvents = (
            intent.ofType(OpenPaymentsClicked::class.java)).map(
            HomeEventRouter(EventMapper(28), 19),
        )
        val openShopEvents = (
            intent.ofType(OpenShopClicked::class.java)).map(
            HomeEventRouter(EventMapper(29), 20),
        )
        val openGoalsEvents = (
            intent.ofType(OpenGoalsClicked::class.java)).map(
            HomeEventRouter(AppEventMapper(0), 22),
        )
        val openStatsEvents = (
            intent.ofType(OpenStatsClicked::class.java)).map(
            HomeEventRouter(AppEventMapper(1), 24),
        )
        val openChallengesEvents = (
            intent.ofType(OpenChallengesClicked::class.java)).map(
            HomeEventRouter(AppEventMapper(2), 25),
        )
        val openVouchersEvents = (
            intent.ofType(OpenVouchersClicked::class.java)).map(
            HomeEventRouter(AppEventMapper(3), 26),
        )
        val openMapEvents = (
            intent.ofType(OpenMapClicked::class.java)).map(
            HomeEventRouter(AppEventMapper(4), 27),
        )
        val openWorkoutsEvents = (
            intent.ofType(OpenWorkoutsClicked::class.java)).map(
            HomeEventRouter(AppEventMapper(6), 28),
        )
        val openBookingsEvents = (
            intent.ofType(OpenBookingsClicked::class.java)).map(
            HomeEventRouter(AppEventMapper(7), 29),
        )
        val openClubsEvents = (
            intent.ofType(OpenClubsClicked::class.java)).map(
            FunctionAdapter(AppEventMapper(9), 0),
        )
        val openNewsEvents = (
            intent.ofType(OpenNewsClicked::class.java)).map(
            FunctionAdapter(AppEventMapper(10), 1),
        )
        val openFaqEvents = (
            intent.ofType(OpenFaqClicked::class.java)).map(
            FunctionAdapter(AppEventMapper(11), 3),
        )
        val openContactEvents = (
            intent.ofType(OpenContactClicked::class.java)).map(
            FunctionAdapter(AppEventMapper(12), 4),
        )
        val openTrainersEvents = (
            intent.ofType(OpenTrainersClicked::class.java)).map(
            FunctionAdapter(AppEventMapper(13), 6),
        )
        val openFriendsEvents = (
            intent.ofType(OpenFriendsClicked::class.java)).map(
            FunctionAdapter(AppEventMapper(14), 7),
        )
        val openNotificationsEvents = (
            intent.ofType(OpenNotificationsClicked::class.java)).map(
            FunctionAdapter(AppEventMapper(15), 8),
        )
        // A tap on the home club's tile opens that club's details, once the club is known.
        val homeClubEvents = intent.ofType(app.home.Action.HomeClubTap::class.java)
            .withLatestFrom(checkInState, io.reactivex.functions.BiFunction<Any, Any, Any> { _, info -> (info as? OptionalValue<*>)?.value ?: info })
            .ofType(com.talsatro.nortevan.data.HomeClubInfo::class.java)
            .map { app.home.homeClubClickToEvent(it) }

        // There are 27 streams: 24 click and refresh mappings, the item selections,
        // refreshRequests and the home club's taps. A new Open intent also needs an entry
        // here, or its clicks produce no action.
        val actions = io.reactivex.Observable.mergeArray(
            openClassesEvents,
            refreshRequestEvents,
            openProfileEvents,
            openSettingsEvents,
            openQrCodeEvents,
            openCheckInEvents,
            openScheduleEvents,
            openContractsEvents,
            openPaymentsEvents,
            openShopEvents,
            openGoalsEvents,
            openStatsEvents,
            openChallengesEvents,
            openVouchersEvents,
            openMapEvents,
            openWorkoutsEvents,
            openBookingsEvents,
            openClubsEvents,
            openNewsEvents,
            openFaqEvents,
            openContactEvents,
            openTrainersEvents,
            openFriendsEvents,
            openNotificationsEvents,
            itemSelectedEvents,
            refreshRequests,
            homeClubEvents
        )

        // The actions are a plain merge, so they come out in arrival order and never wait on the
        // view state.
        return Pair(viewState, actions)
    }
}

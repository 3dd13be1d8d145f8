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
import util.cacheSubscribe
import util.cacheSubscribeBuffered
import util.combineLatestOf
import util.combineWithSource
import util.materializeLatest
import java.time.Instant

/**
 * Wires the home screen. It builds one view state from many app outputs, plus one merged stream of
 * navigation and refresh actions.
 */
object HomeModel : (AppModelOutput, pg.g_2<Any>) -> qh.h<*, *> {
    override fun invoke(
        appModelOutput: AppModelOutput,
        intent: pg.g_2<Any>
    ): qh.h<*, *> {

        // Source nodes.
        val isBusyS = appModelOutput.isBusy
        val selectedClub = appModelOutput.selectedClub
        val userIsDetectedAnonymously = appModelOutput.profile.details
        val programIsModified = appModelOutput.notifications.unreadCount
        val userPerformDetection = appModelOutput.session.member

        val perfectScoreAppState = appModelOutput.membership
        val needsUpgrade = perfectScoreAppState.status
        val newsItems = appModelOutput.news.items
        val listOfWorkoutDays = appModelOutput.clubs.list
        val pendingAgreements = appModelOutput.agreements.pending
        val checkInState = appModelOutput.checkIn.state

        // Groups
        val materializedGroups = appModelOutput.groups
        val groupIsModified = materializedGroups.count
        val memberPerformsAction = materializedGroups.selected

        val userIsVerifiedWithProgram = appModelOutput.workouts.latest
        val lastRefreshTime = appModelOutput.lastRefreshTime
        val randomSample = appModelOutput.goals.progress
        val overduePayments = appModelOutput.payments.overdue
        val membershipActive = perfectScoreAppState.isActive
        val latestMessage = appModelOutput.messages.latest

        // Contracts and memberSummary both derive from the session member, so a change to that
        // source reaches two view-state inputs.
        val memberContracts = mapContracts(userPerformDetection).cacheSubscribeBuffered()

        // The outer call takes the inner call's result, not the member stream, so the two
        // HomeEventRouter stages are not interchangeable.
        val memberSummary = dh.f0_2(
            dh.f0_2(userPerformDetection, HomeEventRouter(EventMapper(18), 11), 3),
            HomeEventRouter(EventMapper(26), 23),
            3
        ).cacheSubscribeBuffered()

        val clubWithSelection = pg.g_2.l(listOfWorkoutDays, selectedClub, mh.a_2.Y)
        val currentClub = dh.f0_2(clubWithSelection, FunctionAdapter(AppEventMapper(8), 5), 3)
            .I(OptionalValue(null))
            .cacheSubscribeBuffered()

        // needsUpgrade feeds the badge, both agreement flags and the first view-state group.
        // Changing its type affects all four.
        val notificationBadge = pg.g_2.l(programIsModified, needsUpgrade, CombinerFunction(13))
            .cacheSubscribeBuffered()

        val agreementsPending = pg.g_2.l(pendingAgreements, needsUpgrade, FlagCombiner(13))
        val showAgreements = agreementsPending.I(false).cacheSubscribeBuffered()

        // This differs from showAgreements only in also reading the selected group, which feeds
        // the fourth view-state group as well.
        val showGroupAgreements = pg.g_2.k(pendingAgreements, needsUpgrade, memberPerformsAction, ConstantMapper(13))
            .I(false)
            .cacheSubscribeBuffered()

        // Item selections are combined with the news items that also feed the second view-state
        // group.
        val itemSelectedCommit = intent
            .F(HomeItemSelected::class.java)
            .combineWithSource(newsItems)
            .materializeLatest()
        val itemSelectedEvents = dh.f0_2(itemSelectedCommit, FunctionAdapter(AppEventMapper(17), 10), 3)
            .cacheSubscribe()

        val latestMessageState = dh.f0_2(latestMessage, FunctionAdapter(AppEventMapper(18), 11), 3)
            .I(OptionalValue(null))
            .cacheSubscribeBuffered()

        val groupCountState = groupIsModified.I(0).cacheSubscribeBuffered()

        // Instant.EPOCH is older than any real refresh time.
        val refreshTimes = dh.f0_2(
            lastRefreshTime.I(Instant.EPOCH),
            HomeEventRouter(EventMapper(24), 21),
            3
        )
        val identity = wg.c_2.a
        val workoutsState = pg.g_2.l(
            dh.p_2(refreshTimes, identity, wg.c_2.g, 0).cacheSubscribeBuffered(),
            userIsVerifiedWithProgram,
            MultiFactory(13)
        )
            .I(rh.s_2.X)
            .cacheSubscribeBuffered()

        // A single RefreshRequested reaches actions twice: through refreshRequests here and
        // through refreshRequestEvents below. It also drives isRefreshing, so dropping either
        // stream changes what actions emits.
        val refreshRequests = dh.f0_2(
            intent.F(RefreshRequested::class.java),
            FunctionAdapter(AppEventMapper(5), 2),
            3
        ).cacheSubscribe()
        // Requests and RefreshFinished intents both feed isRefreshing. isRefreshing in turn feeds
        // paymentsState and the last action stream.
        val refreshEvents = pg.g_2.B(refreshRequests, intent.F(RefreshFinished::class.java))
        val isRefreshing = dh.f0_2(refreshEvents, SwitchHandler(27), 3)
            .I(false)
            .cacheSubscribeBuffered()

        val paymentsState = pg.g_2.k(
            overduePayments,
            isRefreshing,
            dh.f0_2(membershipActive, FunctionAdapter(AppEventMapper(19), 12), 3)
                .I(false)
                .cacheSubscribeBuffered(),
            ModelMapper(13)
        ).cacheSubscribeBuffered()

        // There are four groups of four sources plus latestMessageState. DispatchFunction(14)
        // receives them by position, so reordering any group changes the view state.
        val viewState = pg.g_2.h(
            combineLatestOf(isBusyS, needsUpgrade, memberSummary, userIsDetectedAnonymously),
            combineLatestOf(memberContracts, currentClub, notificationBadge, newsItems),
            combineLatestOf(showAgreements, checkInState, showGroupAgreements, groupCountState),
            combineLatestOf(memberPerformsAction, workoutsState, randomSample, paymentsState),
            latestMessageState,
            DispatchFunction(14)
        )

        // Intents mapped to outgoing actions.
        val openClassesEvents = dh.f0_2(
            intent.F(OpenClassesClicked::class.java),
            FunctionAdapter(AppEventMapper(20), 13),
            3
        )
        val refreshRequestEvents = dh.f0_2(
            intent.F(RefreshRequested::class.java),
            HomeEventRouter(EventMapper(19), 12),
            3
        )
        val openProfileEvents = dh.f0_2(
            intent.F(OpenProfileClicked::class.java),
            HomeEventRouter(EventMapper(20), 13),
            3
        )
        val openSettingsEvents = dh.f0_2(
            intent.F(OpenSettingsClicked::class.java),
            HomeEventRouter(EventMapper(21), 14),
            3
        )
        val openQrCodeEvents = dh.f0_2(
            intent.F(OpenQrCodeClicked::class.java),
            HomeEventRouter(EventMapper(22), 15),
            3
        )
        val openCheckInEvents = dh.f0_2(
            intent.F(OpenCheckInClicked::class.java),
            HomeEventRouter(EventMapper(23), 16),
            3
        )
        val openScheduleEvents = dh.f0_2(
            intent.F(OpenScheduleClicked::class.java),
            HomeEventRouter(EventMapper(25), 17),
            3
        )
        val openContractsEvents = dh.f0_2(
            intent.F(OpenContractsClicked::class.java),
            HomeEventRouter(EventMapper(27), 18),
            3
        )
        val openPaymentsEvents = dh.f0_2(
            intent.F(OpenPaymentsClicked::class.java),
            HomeEventRouter(EventMapper(28), 19),
            3
        )
        val openShopEvents = dh.f0_2(
            intent.F(OpenShopClicked::class.java),
            HomeEventRouter(EventMapper(29), 20),
            3
        )
        // AppEventMapper indices 0 to 20 and EventMapper indices 18 to 29 each appear exactly once
        // in this file. A new mapper needs its own index.
        val openGoalsEvents = dh.f0_2(
            intent.F(OpenGoalsClicked::class.java),
            HomeEventRouter(AppEventMapper(0), 22),
            3
        )
        val openStatsEvents = dh.f0_2(
            intent.F(OpenStatsClicked::class.java),
            HomeEventRouter(AppEventMapper(1), 24),
            3
        )
        val openChallengesEvents = dh.f0_2(
            intent.F(OpenChallengesClicked::class.java),
            HomeEventRouter(AppEventMapper(2), 25),
            3
        )
        val openVouchersEvents = dh.f0_2(
            intent.F(OpenVouchersClicked::class.java),
            HomeEventRouter(AppEventMapper(3), 26),
            3
        )
        val openMapEvents = dh.f0_2(
            intent.F(OpenMapClicked::class.java),
            HomeEventRouter(AppEventMapper(4), 27),
            3
        )
        val openWorkoutsEvents = dh.f0_2(
            intent.F(OpenWorkoutsClicked::class.java),
            HomeEventRouter(AppEventMapper(6), 28),
            3
        )
        val openBookingsEvents = dh.f0_2(
            intent.F(OpenBookingsClicked::class.java),
            HomeEventRouter(AppEventMapper(7), 29),
            3
        )
        val openClubsEvents = dh.f0_2(
            intent.F(OpenClubsClicked::class.java),
            FunctionAdapter(AppEventMapper(9), 0),
            3
        )
        val openNewsEvents = dh.f0_2(
            intent.F(OpenNewsClicked::class.java),
            FunctionAdapter(AppEventMapper(10), 1),
            3
        )
        val openFaqEvents = dh.f0_2(
            intent.F(OpenFaqClicked::class.java),
            FunctionAdapter(AppEventMapper(11), 3),
            3
        )
        val openContactEvents = dh.f0_2(
            intent.F(OpenContactClicked::class.java),
            FunctionAdapter(AppEventMapper(12), 4),
            3
        )
        val openTrainersEvents = dh.f0_2(
            intent.F(OpenTrainersClicked::class.java),
            FunctionAdapter(AppEventMapper(13), 6),
            3
        )
        val openFriendsEvents = dh.f0_2(
            intent.F(OpenFriendsClicked::class.java),
            FunctionAdapter(AppEventMapper(14), 7),
            3
        )
        val openNotificationsEvents = dh.f0_2(
            intent.F(OpenNotificationsClicked::class.java),
            FunctionAdapter(AppEventMapper(15), 8),
            3
        )

        // There are 27 streams: 24 click and refresh mappings, the item selections,
        // refreshRequests and the isRefreshing mapping. A new Open intent also needs an entry
        // here, or its clicks produce no action.
        val actions = pg.g_2.D(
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
            dh.f0_2(isRefreshing, FunctionAdapter(AppEventMapper(16), 9), 3)
        )

        return qh.h(viewState, actions)
    }
}

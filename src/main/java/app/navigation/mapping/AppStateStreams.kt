/*
 * Builds the app's navigation stream and a shared busy flag out of app events, per-operation
 * in-progress flags and fetch results. For several operations, buildSyncStream pairs the
 * operation's flag with the login flag through timeoutRetry. withSignal then switches each
 * operation's flag over to that paired stream. buildAppState folds those signals and other raw
 * flags into one debounced busy flag, and merges event mappings, the splash-screen flow, startup
 * and delayed logout into one navigation stream. It returns both as a JsonNullMode.
 */
package app.navigation.mapping

import app.base.IndexedLambda
import app.combine.ListCombiner
import app.common.CapturingLambda
import app.mapping.MappingFunctions
import app.mapping2.CombinerFunction
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import app.navigation.materializeLatest
import app.navigation.takeUntilOther
import app.navigation.timeoutRetry
import app.navigation.zipWithOther
import app.navigation.resumer
import app.output.MappingAdapter2
import app.output.OutputLambda
import app.output.ScheduledLambda
import app.streams.LambdaAdapter
import app.streams.StreamLambda
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appmodel.screenLifecycleEvents
import com.talsatro.nortevan.db.unencrypted.DispatchingFunction
import com.talsatro.nortevan.util.LifecycleCallbackType
import dh.f0_2
import pg.o_2
import java.util.concurrent.TimeUnit

/**
 * Both input flags are deduplicated first and then filtered with their own lambdas. The filtered
 * flags are handed to timeoutRetry on the given scheduler, and cacheSubscribe is applied to the
 * result. buildAppState calls this once per operation and always passes the same login flag as the
 * second argument.
 */
fun buildSyncStream(
    inProgressS: pg.g_2<Boolean>,
    loginInProgressS: pg.g_2<Boolean>,
    scheduler: o_2
): cg.c_2<Any> {
    val identity = io.reactivex.internal.functions.Functions.identity<Any?>()
    val equality = io.reactivex.internal.functions.ObjectHelper.equalsPredicate<Any?>()
    // Deduplicating before the filter means a run such as true, true, false reaches the filter as
    // true, false. The filter sees each state change only once.
    val distinctInProgressS = inProgressS.distinctUntilChanged()
    val filteredInProgressS = distinctInProgressS.filter(LambdaAdapter(StreamLambda(7), 11))
    val distinctLoginS = loginInProgressS.distinctUntilChanged()
    val filteredLoginS = distinctLoginS.filter(LambdaAdapter(StreamLambda(8), 12))
    return timeoutRetry(filteredInProgressS, filteredLoginS, scheduler).cacheSubscribe()
}

/**
 * switchMap disposes of the inner stream built for the previous flag value whenever the
 * deduplicated flag changes. It then subscribes to the inner stream built from DispatchingFunction
 * and syncS, so only the stream for the latest flag value feeds the output.
 */
fun withSignal(inProgressS: pg.g_2<Boolean>, syncS: pg.g_2<*>): pg.g_2<Boolean> {
    val distinctInProgressS: pg.g_2<Boolean> = inProgressS.distinctUntilChanged()
    return distinctInProgressS.switchMap(LambdaAdapter(DispatchingFunction(13, syncS), 13).resumer())
}

/**
 * Builds every derived stream from the inputs and returns the merged navigation stream together
 * with isAnyInProgressS. Several intermediate streams are used twice: in the busy flag and in
 * navigation.
 */
fun buildAppState(
    appEvents: dg.e_2<AppEvent>,
    verifyEmailActionS: pg.g_2<Any>,
    fetchCompanyS: f0_2<Any>,
    fetchUserS: f0_2<Any>,
    selectedRemoteAccountChangedS: pg.g_2<Any>,
    isEmailConfirmedS: pg.g_2<Boolean>,
    loginInProgress: pg.g_2<Boolean>,
    authInProgressS: pg.g_2<Boolean>,
    updateAccountInProgressS: pg.g_2<Boolean>,
    updateRemoteAccountsInProgressS: pg.g_2<Boolean>,
    selectRemoteAccountInProgressS: pg.g_2<Boolean>,
    bookingInProgressS: pg.g_2<Boolean>,
    connectIntegrationInProgressS: pg.g_2<Boolean>,
    disconnectIntegrationInProgressS: pg.g_2<Boolean>,
    createGoalInProgressS: pg.g_2<Boolean>,
    refreshDataResultS: pg.g_2<Any>,
    logoutS: pg.g_2<Any>,
    isCompanyActiveS: pg.g_2<Boolean>,
    isCompanyVisibleInUniversalS: pg.g_2<Boolean>,
    isUniversalS: pg.g_2<Boolean>,
    isFacilityBookingInProgressS: pg.g_2<Boolean>,
    isCoursesBookingInProgressS: pg.g_2<Boolean>,
    isFavouriteClassesInProgress: pg.g_2<Boolean>,
    isBuyContractInProgress: pg.g_2<Boolean>,
    scheduler: o_2
): JsonNullMode {
    val authSyncS = buildSyncStream(authInProgressS, loginInProgress, scheduler)
    val updateAccountSyncS = buildSyncStream(updateAccountInProgressS, loginInProgress, scheduler)
    val updateRemoteAccountsSyncS = buildSyncStream(updateRemoteAccountsInProgressS, loginInProgress, scheduler)
    val validateUserProfileS = appEvents.ofType(AppEvent.User.Account.ValidateUserProfile::class.java)
    val identity = io.reactivex.internal.functions.Functions.identity<Any?>()
    val equality = io.reactivex.internal.functions.ObjectHelper.equalsPredicate<Any?>()
    val filteredLoginS = loginInProgress.distinctUntilChanged().filter(LambdaAdapter(StreamLambda(6), 15))
    // Profile-validation events are paired with the login flag through the same timeoutRetry
    // helper that buildSyncStream uses. Here the event stream takes the place of an in-progress
    // flag.
    val validateProfileSyncS = timeoutRetry(validateUserProfileS, filteredLoginS, scheduler)
    val filteredUserS = fetchUserS.filter(LambdaAdapter(StreamLambda(15), 26))
    // fetchUserS is given to timeoutRetry twice, under two different filters. Remote-account
    // selection changes are merged in so that either source can emit. This one stream feeds the
    // busy flag through withSignal and also feeds startup navigation.
    val selectRemoteAccountSyncS = io.reactivex.Observable.merge(
        timeoutRetry(filteredUserS, fetchUserS.filter(EventMapper(StreamLambda(26), 8)), scheduler),
        selectedRemoteAccountChangedS
    )
    val bookingSyncS = buildSyncStream(bookingInProgressS, loginInProgress, scheduler)
    val connectIntegrationSyncS = buildSyncStream(connectIntegrationInProgressS, loginInProgress, scheduler)
    val disconnectIntegrationSyncS = buildSyncStream(disconnectIntegrationInProgressS, loginInProgress, scheduler)
    val createGoalSyncS = buildSyncStream(createGoalInProgressS, loginInProgress, scheduler)
    // The 100 ms delay runs on the passed scheduler. With a test scheduler, the logout reaches
    // navigation only after that scheduler's clock is advanced by 100 ms.
    val delayedLogoutS = logoutS.delay(100L, TimeUnit.MILLISECONDS, scheduler)

    // Thirteen sources in this order: the login flag, eight withSignal streams, then four flags
    // used as given.
    val inProgressSources = listOf(
        loginInProgress,
        withSignal(authInProgressS, authSyncS),
        withSignal(updateAccountInProgressS, updateAccountSyncS),
        withSignal(updateRemoteAccountsInProgressS, updateRemoteAccountsSyncS),
        withSignal(selectRemoteAccountInProgressS, selectRemoteAccountSyncS),
        withSignal(bookingInProgressS, bookingSyncS),
        withSignal(connectIntegrationInProgressS, connectIntegrationSyncS),
        withSignal(disconnectIntegrationInProgressS, disconnectIntegrationSyncS),
        withSignal(createGoalInProgressS, createGoalSyncS),
        isFacilityBookingInProgressS,
        isCoursesBookingInProgressS,
        isFavouriteClassesInProgress,
        isBuyContractInProgress
    )
    // Combines the latest value of every in-progress flag into one stream
    val bufferSize = io.reactivex.Observable.bufferSize()
    // Throws IllegalArgumentException if the buffer size is zero or negative, before combineLatest
    // is built.
    io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize")
    // combineLatest emits nothing until every one of the 13 sources has emitted at least once.
    // After that, each new value from any source calls ListCombiner(11) with the latest value of
    // all 13.
    val anyInProgressS: pg.g_2<Boolean> = io.reactivex.Observable.combineLatest(inProgressSources, ListCombiner(11), bufferSize)
    // startWith(false) lets a not-busy value through before all 13 sources have emitted. debounce
    // holds each value until 100 ms pass with no newer one, so false, true, false within 100 ms
    // emits only the last false. distinctUntilChanged then drops that false if false was already
    // the last value emitted.
    val isAnyInProgressS = anyInProgressS.startWith(false).debounce(100L, TimeUnit.MILLISECONDS, scheduler).distinctUntilChanged().cacheSubscribeBuffered()

    val filteredAuthS = authInProgressS.filter(EventMapper(NavigationLambda(8), 19))
    val filteredRefreshS = refreshDataResultS.filter(EventMapper(NavigationLambda(16), 22))
    // Auth flags and refresh results are each filtered, then paired through timeoutRetry.
    // cacheSubscribe is applied because the result is merged into startup navigation.
    val refreshAfterAuthS = timeoutRetry(filteredAuthS, filteredRefreshS, scheduler).cacheSubscribe()

    val screen = Screen.SPLASH
    // Resume and pause events are both taken for the splash screen only. The pause stream is
    // passed into each inner stream built on resume.
    val splashResumedS = screenLifecycleEvents(appEvents, screen, LifecycleCallbackType.RESUME)
    val splashPausedS = screenLifecycleEvents(appEvents, screen, LifecycleCallbackType.PAUSE)
    // Every resume of the splash screen restarts the inner stream, and the one started by the
    // previous resume is disposed of.
    val splashDelayS = splashResumedS.switchMap { MappingAdapter2(ScheduledLambda(2, scheduler, splashPausedS), 2).apply(it) as pg.i<Any> }
    val splashResultS = splashDelayS.map(MappingAdapter2(OutputLambda(24), 3))
    // isAnyInProgressS is captured in the flatMap lambda, so splash navigation can depend on the
    // current busy state.
    val splashNavigationS = splashResultS.flatMap(IndexedLambda(12, LambdaAdapter(CapturingLambda(isAnyInProgressS, 4), 20)))

    val startApplicationS = appEvents.ofType(AppEvent.System.StartApplication::class.java)
    // Both sides start with a seed, so a first pair is emitted as soon as this is subscribed. For
    // example, it emits (false, true) before any StartApplication event or company-state value
    // arrives. The company side emits its own values only after all three company flags have
    // emitted.
    val appStartedS = io.reactivex.Observable.combineLatest(
        startApplicationS.map(EventMapper(StreamLambda(20), 2)).startWith(false),
        io.reactivex.Observable.combineLatest(isCompanyActiveS, isCompanyVisibleInUniversalS, isUniversalS, MappingFunctions(11)).startWith(true),
        io.reactivex.functions.BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> Pair(a, b) }
    )
    val startNavigationS = appStartedS.map(EventMapper(NavigationLambda(2), 14))
    // Emits only after company, user and universal streams have each emitted once, and then on
    // every change of any of them.
    val sessionS = io.reactivex.Observable.combineLatest(fetchCompanyS, fetchUserS, isUniversalS, CombinerFunction(11))
    // Splash navigation, refresh after auth and the remote-account stream are merged before being
    // combined with the session stream and bounded by startNavigationS.
    val startupNavigationS = io.reactivex.Observable.merge(splashNavigationS, refreshAfterAuthS, selectRemoteAccountSyncS)
        .zipWithOther(sessionS)
        .takeUntilOther(startNavigationS)
    // Logout enters navigation only after the 100 ms delay, and is mapped separately before the
    // merge with startup navigation.
    val startupOrLogoutS = io.reactivex.Observable.merge(startupNavigationS, delayedLogoutS.map(EventMapper(NavigationLambda(12), 18)))
    val startupOrLogoutMappedS = startupOrLogoutS.map(EventMapper(NavigationLambda(13), 20))

    // materializeLatest is applied after each of the two mapping steps on the verify-email action.
    val verifyEmailS = verifyEmailActionS.map(LambdaAdapter(StreamLambda(9), 14)).materializeLatest()
    val verifyEmailResultS = verifyEmailS.map(LambdaAdapter(StreamLambda(10), 16)).materializeLatest()
    // Each validated profile event is combined with fetchUserS before the filter and mapping
    // decide whether it produces navigation.
    val validateProfileWithUserS = validateProfileSyncS.zipWithOther(fetchUserS)
    val validatedProfileS = (
        validateProfileWithUserS.filter(LambdaAdapter(StreamLambda(11), 17))).map(
        LambdaAdapter(StreamLambda(12), 18),
    )
    val emailConfirmedS = (
        isEmailConfirmedS.filter(LambdaAdapter(StreamLambda(13), 19))).map(
        LambdaAdapter(StreamLambda(14), 21),
    )

    // ofType passes only events that are instances of the given AppEvent subclass, already cast,
    // so each mapping below sees one event kind.
    val choosePhotoS = appEvents.ofType(AppEvent.User.Clubs.ChoosePhoto::class.java).map(LambdaAdapter(StreamLambda(16), 22))
    val chooseClubClassesS = appEvents.ofType(AppEvent.User.Classes.ChooseClubClasses::class.java).map(LambdaAdapter(StreamLambda(17), 23))
    val chooseClubDetailsS = appEvents.ofType(AppEvent.User.Clubs.ChooseClubDetails::class.java).map(LambdaAdapter(StreamLambda(18), 24))
    val chooseClassesDetailsS = appEvents.ofType(AppEvent.User.Classes.ChooseClassesDetails::class.java).map(LambdaAdapter(StreamLambda(19), 25))
    val chooseClassesForSignupS = appEvents.ofType(AppEvent.User.Classes.ChooseClassesForSignup::class.java).map(LambdaAdapter(StreamLambda(21), 27))
    val chooseClassesOfTypeDetailsS = appEvents.ofType(AppEvent.User.Classes.ChooseClassesOfTypeDetails::class.java).map(LambdaAdapter(StreamLambda(22), 28))
    val chooseReferralPrizeDetailsS = appEvents.ofType(AppEvent.User.Referrals.ChooseReferralPrizeDetails::class.java).map(LambdaAdapter(StreamLambda(23), 29))
    // Unlike its neighbours, this one is driven by the disconnect-integration sync stream, not by
    // an app event. createGoalS below is built the same way.
    val disconnectIntegrationS = disconnectIntegrationSyncS.map(EventMapper(StreamLambda(24), 0))
    val chooseActivityDetailsS = appEvents.ofType(AppEvent.User.Activities.ChooseActivityDetails::class.java).map(EventMapper(StreamLambda(25), 1))
    val selectActivityTypesS = appEvents.ofType(AppEvent.User.Activities.SelectActivityTypes::class.java).map(EventMapper(StreamLambda(27), 3))
    val createGoalS = createGoalSyncS.map(EventMapper(StreamLambda(28), 4))
    val rateClassesS = appEvents.ofType(AppEvent.User.RateClasses::class.java).map(EventMapper(StreamLambda(29), 5))
    val chooseMembershipCompanyS = appEvents.ofType(AppEvent.User.Account.ChooseMembershipCompany::class.java).map(EventMapper(NavigationLambda(0), 6))
    // ChooseModule events are filtered before mapping, so some of them never reach navigation.
    val filteredChooseModuleS = appEvents.ofType(AppEvent.User.ChooseModule::class.java).filter(EventMapper(NavigationLambda(1), 7))
    val chooseModuleS = filteredChooseModuleS.map(EventMapper(NavigationLambda(3), 9))
    val chooseScreenS = appEvents.ofType(AppEvent.User.ChooseScreen::class.java).map(EventMapper(NavigationLambda(4), 10))
    val chooseTrainerDetailsS = appEvents.ofType(AppEvent.User.Trainers.ChooseTrainerDetails::class.java).map(EventMapper(NavigationLambda(5), 11))
    val ptChooseTrainerDetailsS = appEvents.ofType(AppEvent.User.Trainers.PtChooseTrainerDetails::class.java).map(EventMapper(NavigationLambda(6), 12))
    val productsChooseClubS = appEvents.ofType(AppEvent.User.Products.ChooseClub::class.java).map(EventMapper(NavigationLambda(7), 13))
    val trainersChooseClubS = appEvents.ofType(AppEvent.User.Trainers.ChooseClub::class.java).map(EventMapper(NavigationLambda(9), 15))
    val selectSlotS = appEvents.ofType(AppEvent.User.PersonalTrainings.SelectSlot::class.java).map(EventMapper(NavigationLambda(10), 16))
    val showProductEventsS = appEvents.ofType(AppEvent.User.Products.ShowProduct::class.java)
    val showProductMapper = EventMapper(NavigationLambda(11), 17)

    // mergeArray subscribes to all 25 sources and interleaves their emissions in arrival order. An
    // error from any one of them ends the merged stream.
    val navigationS = io.reactivex.Observable.mergeArray(
        chooseActivityDetailsS, createGoalS, selectActivityTypesS, chooseModuleS, chooseScreenS, verifyEmailResultS,
        chooseClubClassesS, chooseClassesDetailsS, chooseClassesOfTypeDetailsS, chooseClassesForSignupS,
        chooseClubDetailsS, emailConfirmedS, chooseMembershipCompanyS, choosePhotoS, disconnectIntegrationS,
        validatedProfileS, productsChooseClubS, selectSlotS, showProductEventsS.map(showProductMapper),
        trainersChooseClubS, ptChooseTrainerDetailsS, rateClassesS, chooseReferralPrizeDetailsS,
        startupOrLogoutMappedS, chooseTrainerDetailsS
    ).let { cacheSubscribe(it) }
    // The same isAnyInProgressS instance is returned that splash navigation captured above.
    return JsonNullMode(navigationS, isAnyInProgressS)
}

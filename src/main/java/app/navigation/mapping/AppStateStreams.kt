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
import dh.a0_2
import dh.f0_2
import dh.p_2
import pg.o_2
import java.util.concurrent.TimeUnit

/**
 * Pairs one in-progress flag with the login flag through timeoutRetry. Every caller here passes
 * loginInProgress as the second input, so each sync stream waits on the same login flag.
 */
fun buildSyncStream(
    inProgressS: pg.g_2<Boolean>,
    loginInProgressS: pg.g_2<Boolean>,
    scheduler: o_2
): cg.c_2<Any> {
    val identity = wg.c_2.a
    val equality = wg.c_2.g
    val distinctInProgressS = p_2(inProgressS, identity, equality, 0)
    val filteredInProgressS = a0_2(distinctInProgressS, LambdaAdapter(StreamLambda(7), 11), 0)
    val distinctLoginS = p_2(loginInProgressS, identity, equality, 0)
    val filteredLoginS = a0_2(distinctLoginS, LambdaAdapter(StreamLambda(8), 12), 0)
    // Each result is used twice: once through withSignal, and for disconnect-integration and
    // create-goal also as a navigation source. That is why it is cached instead of rebuilt per
    // subscriber.
    return timeoutRetry(filteredInProgressS, filteredLoginS, scheduler).cacheSubscribe()
}

/**
 * Feeds the flag through DispatchingFunction(13, syncS), so that flag's sync stream is subscribed
 * whenever the combined in-progress flag is.
 */
fun withSignal(inProgressS: pg.g_2<Boolean>, syncS: pg.g_2<*>): pg.g_2<Boolean> {
    val distinctInProgressS: pg.g_2<Boolean> = p_2(inProgressS, wg.c_2.a, wg.c_2.g, 0)
    return distinctInProgressS.M(LambdaAdapter(DispatchingFunction(13, syncS), 13))
}

fun buildAppState(
    appEvents: dg.e_2<AppEvent>,
    verifyEmailActionS: pg.g_2<Any>,
    fetchCompanyS: f0_2<*, Any>,
    fetchUserS: f0_2<*, Any>,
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
    val validateUserProfileS = appEvents.F(AppEvent.User.Account.ValidateUserProfile::class.java)
    val identity = wg.c_2.a
    val equality = wg.c_2.g
    // This login filter uses StreamLambda(6), not the StreamLambda(8) used inside buildSyncStream,
    // so profile validation cannot simply be switched to buildSyncStream.
    val filteredLoginS = a0_2(p_2(loginInProgress, identity, equality, 0), LambdaAdapter(StreamLambda(6), 15), 0)
    val validateProfileSyncS = timeoutRetry(validateUserProfileS, filteredLoginS, scheduler)
    val filteredUserS = a0_2(fetchUserS, LambdaAdapter(StreamLambda(15), 26), 0)
    // fetchUserS is read twice here: once filtered as the timeoutRetry trigger and once mapped as
    // its second input. The result is merged with remote-account changes.
    val selectRemoteAccountSyncS = pg.g_2.B(
        timeoutRetry(filteredUserS, a0_2(fetchUserS, EventMapper(StreamLambda(26), 8), 0), scheduler),
        selectedRemoteAccountChangedS
    )
    val bookingSyncS = buildSyncStream(bookingInProgressS, loginInProgress, scheduler)
    val connectIntegrationSyncS = buildSyncStream(connectIntegrationInProgressS, loginInProgress, scheduler)
    val disconnectIntegrationSyncS = buildSyncStream(disconnectIntegrationInProgressS, loginInProgress, scheduler)
    val createGoalSyncS = buildSyncStream(createGoalInProgressS, loginInProgress, scheduler)
    val delayedLogoutS = logoutS.p(100L, TimeUnit.MILLISECONDS, scheduler)

    // Order matters here: the combiner receives these 13 flags by position, so reorder or insert
    // only together with ListCombiner(11). Login is passed as is, the next eight are tied to their
    // sync streams, and the last four are passed unchanged.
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
    val bufferSize = pg.d_2.a
    wg.c_2.b(bufferSize, "bufferSize")
    // The combiner is given twice the checked buffer size (shl 1). For example, a bufferSize of 64
    // passes 128.
    val anyInProgressS: pg.g_2<Boolean> = dh.d_2(null, inProgressSources, ListCombiner(11), bufferSize shl 1, 0)
    // This stream is read by the splash navigation and also returned, so it is cached with a
    // buffer rather than built twice.
    val isAnyInProgressS = p_2(anyInProgressS.I(false).o(100L, scheduler), identity, equality, 0).cacheSubscribeBuffered()

    val filteredAuthS = a0_2(authInProgressS, EventMapper(NavigationLambda(8), 19), 0)
    val filteredRefreshS = a0_2(refreshDataResultS, EventMapper(NavigationLambda(16), 22), 0)
    val refreshAfterAuthS = timeoutRetry(filteredAuthS, filteredRefreshS, scheduler).cacheSubscribe()

    val screen = Screen.SPLASH
    val splashResumedS = screenLifecycleEvents(appEvents, screen, LifecycleCallbackType.RESUME)
    val splashPausedS = screenLifecycleEvents(appEvents, screen, LifecycleCallbackType.PAUSE)
    // The splash delay stream reacts to resume and pause events of the splash screen only.
    val splashDelayS = splashResumedS.M(MappingAdapter2(ScheduledLambda(2, scheduler, splashPausedS), 2))
    val splashResultS = f0_2(splashDelayS, MappingAdapter2(OutputLambda(24), 3), 3)
    // The splash result is combined with the current any-in-progress state before it navigates.
    val splashNavigationS = splashResultS.r(IndexedLambda(12, LambdaAdapter(CapturingLambda(isAnyInProgressS, 4), 20)))

    val startApplicationS = appEvents.F(AppEvent.System.StartApplication::class.java)
    val appStartedS = pg.g_2.l(
        f0_2(startApplicationS, EventMapper(StreamLambda(20), 2), 3).I(false),
        pg.g_2.k(isCompanyActiveS, isCompanyVisibleInUniversalS, isUniversalS, MappingFunctions(11)).I(true),
        mh.a_2.Y
    )
    val startNavigationS = f0_2(appStartedS, EventMapper(NavigationLambda(2), 14), 3)
    val sessionS = pg.g_2.k(fetchCompanyS, fetchUserS, isUniversalS, CombinerFunction(11))
    // Startup navigation comes from splash, refresh-after-auth or remote-account selection. Each
    // is paired with the current company, user and universal flag, and is bounded by
    // startNavigationS.
    val startupNavigationS = pg.g_2.C(splashNavigationS, refreshAfterAuthS, selectRemoteAccountSyncS)
        .zipWithOther(sessionS)
        .takeUntilOther(startNavigationS)
    // Logout joins the startup path here so that both go through NavigationLambda(13). Logout is
    // delayed by 100 ms on the given scheduler.
    val startupOrLogoutS = pg.g_2.B(startupNavigationS, f0_2(delayedLogoutS, EventMapper(NavigationLambda(12), 18), 3))
    val startupOrLogoutMappedS = f0_2(startupOrLogoutS, EventMapper(NavigationLambda(13), 20), 3)

    val verifyEmailS = f0_2(verifyEmailActionS, LambdaAdapter(StreamLambda(9), 14), 3).materializeLatest()
    val verifyEmailResultS = f0_2(verifyEmailS, LambdaAdapter(StreamLambda(10), 16), 3).materializeLatest()
    // The validation result is paired with the user fetch before it is filtered and mapped.
    val validateProfileWithUserS = validateProfileSyncS.zipWithOther(fetchUserS)
    val validatedProfileS = f0_2(
        a0_2(validateProfileWithUserS, LambdaAdapter(StreamLambda(11), 17), 0),
        LambdaAdapter(StreamLambda(12), 18),
        3
    )
    val emailConfirmedS = f0_2(
        a0_2(isEmailConfirmedS, LambdaAdapter(StreamLambda(13), 19), 0),
        LambdaAdapter(StreamLambda(14), 21),
        3
    )

    val choosePhotoS = f0_2(appEvents.F(AppEvent.User.Clubs.ChoosePhoto::class.java), LambdaAdapter(StreamLambda(16), 22), 3)
    val chooseClubClassesS = f0_2(appEvents.F(AppEvent.User.Classes.ChooseClubClasses::class.java), LambdaAdapter(StreamLambda(17), 23), 3)
    val chooseClubDetailsS = f0_2(appEvents.F(AppEvent.User.Clubs.ChooseClubDetails::class.java), LambdaAdapter(StreamLambda(18), 24), 3)
    val chooseClassesDetailsS = f0_2(appEvents.F(AppEvent.User.Classes.ChooseClassesDetails::class.java), LambdaAdapter(StreamLambda(19), 25), 3)
    val chooseClassesForSignupS = f0_2(appEvents.F(AppEvent.User.Classes.ChooseClassesForSignup::class.java), LambdaAdapter(StreamLambda(21), 27), 3)
    val chooseClassesOfTypeDetailsS = f0_2(appEvents.F(AppEvent.User.Classes.ChooseClassesOfTypeDetails::class.java), LambdaAdapter(StreamLambda(22), 28), 3)
    val chooseReferralPrizeDetailsS = f0_2(appEvents.F(AppEvent.User.Referrals.ChooseReferralPrizeDetails::class.java), LambdaAdapter(StreamLambda(23), 29), 3)
    // Disconnect-integration and create-goal navigate from their sync streams rather than from raw
    // app events.
    val disconnectIntegrationS = f0_2(disconnectIntegrationSyncS, EventMapper(StreamLambda(24), 0), 3)
    val chooseActivityDetailsS = f0_2(appEvents.F(AppEvent.User.Activities.ChooseActivityDetails::class.java), EventMapper(StreamLambda(25), 1), 3)
    val selectActivityTypesS = f0_2(appEvents.F(AppEvent.User.Activities.SelectActivityTypes::class.java), EventMapper(StreamLambda(27), 3), 3)
    val createGoalS = f0_2(createGoalSyncS, EventMapper(StreamLambda(28), 4), 3)
    val rateClassesS = f0_2(appEvents.F(AppEvent.User.RateClasses::class.java), EventMapper(StreamLambda(29), 5), 3)
    val chooseMembershipCompanyS = f0_2(appEvents.F(AppEvent.User.Account.ChooseMembershipCompany::class.java), EventMapper(NavigationLambda(0), 6), 3)
    val filteredChooseModuleS = a0_2(appEvents.F(AppEvent.User.ChooseModule::class.java), EventMapper(NavigationLambda(1), 7), 0)
    val chooseModuleS = f0_2(filteredChooseModuleS, EventMapper(NavigationLambda(3), 9), 3)
    val chooseScreenS = f0_2(appEvents.F(AppEvent.User.ChooseScreen::class.java), EventMapper(NavigationLambda(4), 10), 3)
    val chooseTrainerDetailsS = f0_2(appEvents.F(AppEvent.User.Trainers.ChooseTrainerDetails::class.java), EventMapper(NavigationLambda(5), 11), 3)
    val ptChooseTrainerDetailsS = f0_2(appEvents.F(AppEvent.User.Trainers.PtChooseTrainerDetails::class.java), EventMapper(NavigationLambda(6), 12), 3)
    val productsChooseClubS = f0_2(appEvents.F(AppEvent.User.Products.ChooseClub::class.java), EventMapper(NavigationLambda(7), 13), 3)
    val trainersChooseClubS = f0_2(appEvents.F(AppEvent.User.Trainers.ChooseClub::class.java), EventMapper(NavigationLambda(9), 15), 3)
    val selectSlotS = f0_2(appEvents.F(AppEvent.User.PersonalTrainings.SelectSlot::class.java), EventMapper(NavigationLambda(10), 16), 3)
    val showProductEventsS = appEvents.F(AppEvent.User.Products.ShowProduct::class.java)
    val showProductMapper = EventMapper(NavigationLambda(11), 17)

    // Merges the 25 navigation sources into one cached stream, so every consumer observes the same
    // navigation events.
    val navigationS = pg.g_2.D(
        chooseActivityDetailsS, createGoalS, selectActivityTypesS, chooseModuleS, chooseScreenS, verifyEmailResultS,
        chooseClubClassesS, chooseClassesDetailsS, chooseClassesOfTypeDetailsS, chooseClassesForSignupS,
        chooseClubDetailsS, emailConfirmedS, chooseMembershipCompanyS, choosePhotoS, disconnectIntegrationS,
        validatedProfileS, productsChooseClubS, selectSlotS, f0_2(showProductEventsS, showProductMapper, 3),
        trainersChooseClubS, ptChooseTrainerDetailsS, rateClassesS, chooseReferralPrizeDetailsS,
        startupOrLogoutMappedS, chooseTrainerDetailsS
    ).cacheSubscribe()
    // The app state holds exactly two outputs, navigation and the combined in-progress flag.
    return JsonNullMode(navigationS, isAnyInProgressS)
}

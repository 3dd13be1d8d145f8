package routing

import app.navigation.OptionalValue
import app.output.Navigate
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appmodel.screenLifecycleEvents
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.entitiesendpoint.responses.VerifyEmailGoApiDto
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java.util.concurrent.TimeUnit

/**
 * The navigation of the app model: [navigationS] the navigation commands (Navigate), [screenS] the
 * screen the session belongs on (the start screen: Home, Membership, Welcome or Login), and
 * [isBusyS] whether any in-progress flag is set.
 */
class NavigationOutput(
    val navigationS: Flowable<Any>,
    val screenS: Flowable<Screen>,
    val isBusyS: Flowable<Boolean>,
)

/**
 * The session's screen: Home when the member has remote accounts (memberships), else Membership
 * when logged in; logged out, Welcome, or Login in universal mode. Home wins over Membership, which
 * wins over Welcome and Login.
 */
fun sessionScreen(loggedIn: Boolean, hasRemoteAccounts: Boolean, isUniversal: Boolean): Screen = when {
    hasRemoteAccounts -> Screen.HOME
    loggedIn -> Screen.MEMBERSHIP
    !isUniversal -> Screen.WELCOME
    else -> Screen.LOGIN
}

/**
 * Builds the navigation. The flags are read as set when they carry true or a present
 * OptionalValue. The start screen is navigated to (replacing the screens before) when the splash
 * screen has shown for a second and nothing is in progress, when the data refresh after a login
 * ends, when the member's first membership appears or another one is selected, and after a logout
 * (100 ms later). The user's choices (ChooseScreen, club, class, trainer, photo, prize, activity
 * details ...) navigate to their screens; the e-mail check sends to the password, first password
 * or registration screen.
 */
fun navigationModel(
    eventS: Flowable<AppEvent>,
    verifyEmailActionS: Flowable<*>,
    loggedInS: Flowable<*>,
    hasRemoteAccountsS: Flowable<*>,
    selectedRemoteAccountChangedS: Flowable<*>,
    isEmailConfirmedS: Flowable<*>,
    loginInProgressS: Flowable<*>,
    authInProgressS: Flowable<*>,
    updateAccountInProgressS: Flowable<*>,
    updateRemoteAccountsInProgressS: Flowable<*>,
    selectRemoteAccountInProgressS: Flowable<*>,
    bookingInProgressS: Flowable<*>,
    connectIntegrationInProgressS: Flowable<*>,
    disconnectIntegrationInProgressS: Flowable<*>,
    createGoalInProgressS: Flowable<*>,
    refreshDataResultS: Flowable<*>,
    logoutS: Flowable<*>,
    isCompanyActiveS: Flowable<*>,
    isCompanyVisibleInUniversalS: Flowable<*>,
    isUniversalS: Flowable<*>,
    isFacilityBookingInProgressS: Flowable<*>,
    isCoursesBookingInProgressS: Flowable<*>,
    isFavouriteClassesInProgress: Flowable<*>,
    isBuyContractInProgress: Flowable<*>,
    scheduler: Scheduler,
): NavigationOutput {
    val loggedIn = flag(loggedInS)
    val hasRemoteAccounts = flag(hasRemoteAccountsS)
    val isUniversal = flag(isUniversalS)
    val loginInProgress = flag(loginInProgressS)
    val authInProgress = flag(authInProgressS)

    // Busy while any flag is set; a change must last 100 ms to count.
    val inProgressFlags = listOf(
        loginInProgress, authInProgress, flag(updateAccountInProgressS), flag(updateRemoteAccountsInProgressS),
        flag(selectRemoteAccountInProgressS), flag(bookingInProgressS), flag(connectIntegrationInProgressS),
        flag(disconnectIntegrationInProgressS), flag(createGoalInProgressS), flag(isFacilityBookingInProgressS),
        flag(isCoursesBookingInProgressS), flag(isFavouriteClassesInProgress), flag(isBuyContractInProgress)
    )
    val isBusyS = Flowable.combineLatest(inProgressFlags, io.reactivex.functions.Function { values: Array<Any> -> values.any { it == true } })
        .startWith(false)
        .debounce(100L, TimeUnit.MILLISECONDS, scheduler)
        .distinctUntilChanged()
        .replay(1).refCount()

    val screenS = Flowable.combineLatest(
        loggedIn,
        hasRemoteAccounts,
        isUniversal,
        Function3 { isLoggedIn: Boolean, hasAccounts: Boolean, universal: Boolean ->
            sessionScreen(isLoggedIn, hasAccounts, universal)
        }
    )
        .distinctUntilChanged()
        .replay(1).autoConnect(0)

    // The start screen: after the splash screen (unless it pauses first) once nothing is busy,
    // when the first refresh of a login ends, and when the memberships change. The memberships are
    // read a moment after the data that brings them: Membership is chosen when none came within 2 s.
    fun settled(screen: Screen): Flowable<Screen> =
        if (screen == Screen.MEMBERSHIP) Flowable.timer(2L, TimeUnit.SECONDS, scheduler).map { screen } else Flowable.just(screen)
    val splashPausedS = screenLifecycleEvents(eventS, Screen.SPLASH, LifecycleCallbackType.PAUSE)
    val splashDoneS = screenLifecycleEvents(eventS, Screen.SPLASH, LifecycleCallbackType.RESUME)
        .switchMap { Flowable.timer(1L, TimeUnit.SECONDS, scheduler).takeUntil(splashPausedS) }
        .switchMap { isBusyS.filter { busy -> !busy }.take(1) }
    val loginRefreshedS = finished(loginInProgress)
    val firstMembershipS = Flowable.combineLatest(
        loggedIn,
        hasRemoteAccounts,
        BiFunction { isLoggedIn: Boolean, hasAccounts: Boolean -> isLoggedIn && hasAccounts }
    )
        .distinctUntilChanged()
        .skip(1)
        .filter { it }
    val startS = Flowable.merge(splashDoneS, loginRefreshedS, firstMembershipS, selectedRemoteAccountChangedS.map { Unit })
        .switchMap { screenS.switchMap(::settled).take(1) }
        .map<Any> { screen -> Navigate(screen, false, true) }
    val logoutNavigationS = logoutS
        .delay(100L, TimeUnit.MILLISECONDS, scheduler)
        .withLatestFrom(isUniversal, BiFunction { _: Any, universal: Boolean -> universal })
        .map<Any> { universal -> Navigate(sessionScreen(false, false, universal), false, true) }

    // After the e-mail check: the password, the first password or the registration screen.
    val verifyEmailS = verifyEmailActionS
        .map { result -> OptionalValue((result as? FetchDataResult.Success<*>)?.value ?: result) }
        .filter { it.value is VerifyEmailGoApiDto.Action }
        .map<Any> {
            when (it.value as VerifyEmailGoApiDto.Action) {
                VerifyEmailGoApiDto.Action.LOG_IN -> Navigate(Screen.LOGIN_PASSWORD)
                VerifyEmailGoApiDto.Action.PASSWORD_FB -> Navigate(Screen.FIRST_PASSWORD)
                VerifyEmailGoApiDto.Action.SIGN_UP, VerifyEmailGoApiDto.Action.ON_LINE_JOIN -> Navigate(Screen.REGISTRATION)
            }
        }
    // A login whose e-mail waits for its confirmation shows the membership screen (its confirmation view).
    val emailConfirmedS = isEmailConfirmedS
        .filter { (it as? OptionalValue<*>)?.value == false }
        .map<Any> { Navigate(Screen.MEMBERSHIP, false, true) }

    // A created goal shows the goal (a finished disconnection goes back to the integrations through
    // the integrations model's own route).
    val goalCreatedS = finished(flag(createGoalInProgressS)).map<Any> { Navigate(Screen.GOAL, false, false) }

    val chosenScreenS = eventS.map { event -> OptionalValue(screenCommandOf(event)) }
        .filter { it.value != null }
        .map<Any> { it.get() }

    // The session's screen is navigated to once: a repeat of it with no other navigation between
    // (or a new start of the splash screen) is dropped.
    val navigationS = Flowable.merge(
        listOf(startS.map { Session(it) }, emailConfirmedS.map { Session(it) }, splashDoneS.map { Session(null) },
            logoutNavigationS, verifyEmailS, goalCreatedS, chosenScreenS)
    )
        .scan(Pair<Any?, Any?>(null, null)) { (last, _), next ->
            when {
                next !is Session -> next to next
                next.navigate == last -> last to null
                else -> next.navigate to next.navigate
            }
        }
        .concatMapIterable { listOfNotNull(it.second) }
        .share()
    return NavigationOutput(navigationS, screenS, isBusyS)
}

/** A navigation to the session's screen. */
private class Session(val navigate: Any?)

/** The navigation an event asks for, or null. */
private fun screenCommandOf(event: AppEvent): Navigate? = when (event) {
    is AppEvent.User.ChooseScreen -> Navigate(event.destination, event.keepBackstack, event.clearTop)
    is AppEvent.User.ChooseModule -> when (event.module) {
        Module.UNKNOWN -> null
        Module.HOME -> Navigate(Screen.HOME, false, true)
        Module.CLASSES -> Navigate(Screen.CLASSES, false, true)
        Module.DISCOVER -> Navigate(Screen.MAP, false, true)
        Module.PERSONAL_TRAININGS -> Navigate(Screen.PT_BOOKED_TRAININGS, false, true)
        Module.PROFILE -> Navigate(Screen.PROFILE, false, true)
    }
    is AppEvent.User.Clubs.ChooseClubDetails -> Navigate(Screen.CLUB_DETAILS)
    is AppEvent.User.Clubs.ChoosePhoto -> Navigate(Screen.FULLSCREEN_PHOTO)
    is AppEvent.User.CheckInUserGenerateQrCode -> Navigate(Screen.CHECK_IN_GENERATE_QR_CODE)
    is AppEvent.User.Classes.ChooseClassesDetails -> Navigate(Screen.CLASSES_DETAILS)
    is AppEvent.User.Classes.ChooseClassesOfTypeDetails -> Navigate(Screen.CLASSES_OF_TYPE_DETAILS)
    is AppEvent.User.Classes.ChooseClassesForSignup -> Navigate(Screen.CLASSES_SIGNUP)
    is AppEvent.User.Classes.ChooseClubClasses -> Navigate(Screen.CLASSES_OF_TYPE)
    is AppEvent.User.Referrals.ChooseReferralPrizeDetails -> Navigate(Screen.REFERRALS_PRIZE_DETAILS)
    is AppEvent.User.Activities.ChooseActivityDetails -> Navigate(Screen.ACTIVITY_DETAILS)
    // The types chosen on the filter: back to the timeline, which shows them.
    is AppEvent.User.Activities.SelectActivityTypes -> Navigate(Screen.ACTIVITIES, false, true)
    is AppEvent.User.RateClasses -> Navigate(Screen.CLASSES_RATING)
    is AppEvent.User.Account.ChooseMembershipCompany -> Navigate(Screen.FIND_MEMBERSHIP_EMAIL)
    is AppEvent.User.Trainers.ChooseTrainerDetails -> Navigate(Screen.TRAINER_DETAILS)
    is AppEvent.User.Trainers.PtChooseTrainerDetails -> Navigate(Screen.PT_TRAINER_DETAILS)
    is AppEvent.User.Trainers.ChooseClub -> Navigate(Screen.PT_TRAINERS)
    is AppEvent.User.Products.ChooseClub -> Navigate(Screen.PRODUCTS)
    is AppEvent.User.PersonalTrainings.SelectSlot -> Navigate(Screen.PT_TRAININGS)
    is AppEvent.User.Notifications.ChooseNotificationDetails -> Navigate(Screen.NOTIFICATION_DETAILS)
    else -> null
}

/** True for true or a present OptionalValue; starts false and emits only changes. */
private fun flag(source: Flowable<*>): Flowable<Boolean> =
    source.map { value -> value == true || (value is OptionalValue<*> && value.value != null) }
        .startWith(false)
        .distinctUntilChanged()
        .replay(1).refCount()

/** Each time [inProgressS] goes from true to false. */
private fun finished(inProgressS: Flowable<Boolean>): Flowable<Unit> =
    inProgressS.buffer(2, 1).filter { it.size == 2 && it[0] && !it[1] }.map { Unit }

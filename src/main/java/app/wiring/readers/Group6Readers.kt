package app.wiring.readers.g6

import app.output.AppModelOutput
import app.output.AppModelAccount
import app.output.ClubsAppOutput
import app.output.ContractsAppOutput
import app.home.goalProgressData
import app.navigation.OptionalValue
import app.wiring.readers.g5.currentGoal
import com.talsatro.nortevan.data.GoalWithProgresses
import com.talsatro.nortevan.data.Units
import app.output.NotificationsAppOutput
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

// The app state's parts under the names the account, login, membership, home and notifications
// models read them by.

/** The push notifications part (the notification centre). */
val AppModelOutput.notificationCenter: NotificationsAppOutput get() = notifications

/** The chosen notification as stored, an OptionalValue of its DbPushNotification row. */
val NotificationsAppOutput.selectedNotification: Observable<*> get() = selectedNotificationS

/** The current time (an Instant), ticking each minute (the notifications' "time since sending" follows it). */
val AppModelOutput.timeS: Observable<Any> get() = minuteTimeS.map { java.time.Instant.now() }

/** Whether the notifications are loading (the history screen's second state field, isBusy). */
val NotificationsAppOutput.filterS: Observable<*> get() = isBusyS

/** The unread notifications' count (the history screen shows "mark all as read" while it is above 0). */
val NotificationsAppOutput.statusS: Observable<*> get() = newNotificationsS

/** The clubs, as the home screen looks its club up in them. */
val ClubsAppOutput.list: Observable<*> get() = currentFullListS

/** The unread notifications' count (the home notifications badge). */
val NotificationsAppOutput.unreadCount: Observable<*> get() = newNotificationsS

/** The signed-in member's account. */
val AppModelAccount.member: Observable<*> get() = userAccountS

/** The member's profile: the account part. */
val AppModelOutput.profile: AppModelAccount get() = account

/** The member's account details. */
val AppModelAccount.details: Observable<*> get() = accountDetailsS

/** The membership: the company status part. */
val AppModelOutput.membership: ContractsAppOutput get() = companyStatus

/** Whether the member's company (membership) is active. */
val ContractsAppOutput.isActive: Observable<*> get() = isCompanyActiveS

/**
 * The active goal's gauge on Home: the goal with its progresses, in the member's units, as
 * goalProgressData makes it (an OptionalValue of GoalProgressData, empty while there is no goal).
 */
@Suppress("UNCHECKED_CAST")
val AppModelOutput.goalGauge: Observable<*>
    get() = Observable.combineLatest(goals.currentGoal, unitsS, BiFunction<OptionalValue<Any>, Any, Any> { goal, units ->
        goalProgressData(Pair(goal as OptionalValue<GoalWithProgresses>, units as Units))
    })

package app.wiring.readers.g6

import app.output.AppModelOutput
import app.output.NotificationsAppOutput
import io.reactivex.Observable

// The app state's parts under the names the account, login, membership, home and notifications
// models read them by.

/** The push notifications part (the notification centre). */
val AppModelOutput.notificationCenter: NotificationsAppOutput get() = notifications

/** The chosen notification, an OptionalValue of a NotificationItem. */
val NotificationsAppOutput.selectedNotification: Observable<*> get() = selectedNotificationS

/** The current time, ticking each minute (the notifications' "time since sending" follows it). */
val AppModelOutput.timeS: Observable<Any> get() = minuteTimeS

/** Whether the notifications are loading (the history screen's second state field, isBusy). */
val NotificationsAppOutput.filterS: Observable<*> get() = isBusyS

/** The unread notifications' count (the history screen shows "mark all as read" while it is above 0). */
val NotificationsAppOutput.statusS: Observable<*> get() = newNotificationsS

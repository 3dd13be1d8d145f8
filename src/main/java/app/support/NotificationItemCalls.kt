package app.support

import com.talsatro.nortevan.data.DbPushNotification
import java.time.Instant

/** [notification] as a list row, its age measured at [now]; for callers that pass it as an argument. */
fun toNotificationItem(notification: DbPushNotification, now: Instant) = notification.toNotificationItem(now)

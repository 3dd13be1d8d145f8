/*
 * Turns a stored push notification into a list item whose time text says how long ago it was sent.
 * It picks a plural string by the elapsed minutes and localizes the digits.
 */
package app.support

import app.navigation.localizeDigits
import com.talsatro.nortevan.data.DbPushNotification
import com.talsatro.nortevan.data.NotificationItem
import com.nortevan.perfectgymgo2.babelgroup.R
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

fun DbPushNotification.toNotificationItem(now: Instant): NotificationItem {
    // The send time and now are both taken as UTC wall-clock times, so their difference is the
    // elapsed time whatever the send time's offset.
    val timeText = getTimeSinceString(sentDate.parseInstant().toLocalDateTime(ZoneOffset.UTC), now.toLocalDateTime(ZoneOffset.UTC))
    return NotificationItem(
        id,
        subject,
        content,
        timeText,
        isRead
    )
}

	/**
	 * Elapsed minutes fall into fixed bucket ranges, and each bucket's count is the truncated
	 * quotient of the minutes by that bucket's size.
	 */
	private fun getTimeSinceString(sentDate: LocalDateTime, now: LocalDateTime): String {
        val minutesBetween = Duration.between(sentDate, now).toMinutes().toInt()

        // For example, 90 minutes gives 1 hour and 1500 minutes gives 1 day. A send time at or
        // after now gives the just-now string.
        return when (minutesBetween) {
            in Int.MIN_VALUE..0 -> resolveString(R.string.android_notifications_time_just_now)
            in 1..59 -> resolveQuantityString(R.plurals.android_notifications_time_minutes_ago, minutesBetween, minutesBetween)
            in 60..1439 -> resolveQuantityString(R.plurals.android_notifications_time_hours_ago, minutesBetween / 60, minutesBetween / 60)
            in 1440..10079 -> resolveQuantityString(R.plurals.android_notifications_time_days_ago, minutesBetween / 1440, minutesBetween / 1440)
            in 10080..43199 -> resolveQuantityString(R.plurals.android_notifications_time_weeks_ago, minutesBetween / 10080, minutesBetween / 10080)
            in 43200..569399 -> resolveQuantityString(R.plurals.android_notifications_time_months_ago, minutesBetween / 43200, minutesBetween / 43200)
            in 569400..Int.MAX_VALUE -> resolveQuantityString(R.plurals.android_notifications_time_years_ago, minutesBetween / 569400, minutesBetween / 569400)
            else -> ""
        }.localizeDigits()
    }

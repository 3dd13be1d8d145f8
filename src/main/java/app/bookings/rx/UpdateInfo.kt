package app.bookings.rx

import android.app.PendingIntent

/**
 * An available app update: the intent that starts its flow, null when the update cannot be
 * started, and whether it was started already, so one update is started at most once.
 */
class UpdateInfo(val updateIntent: PendingIntent?) {
    var updateStarted: Boolean = false
}

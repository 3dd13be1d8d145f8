package reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.AlarmManagerCompat
import com.talsatro.nortevan.data.DbTorraVio
import com.talsatro.nortevan.data.DbTorraVioPeriod
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException

/**
 * Puts each class reminder on the AlarmManager: one alarm a reminder, at the class start less the
 * reminder period, whose broadcast goes to TorraVioReceiver with the reminder's id. Exact alarms are
 * used where the app may set them, inexact ones otherwise.
 */
class ReminderScheduler(private val context: Context, private val zoneId: () -> ZoneId) {

    /**
     * Sets (or replaces) the reminder's alarm. A reminder without a period, or whose time has
     * already passed, has its alarm cancelled instead.
     */
    fun schedule(reminder: DbTorraVio) {
        val alarmManager = alarmManager() ?: return
        val triggerAt = triggerTime(reminder)
        if (triggerAt == null || !triggerAt.isAfter(Instant.now())) {
            cancel(reminder)
            return
        }
        val operation = pendingIntent(reminder)
        if (AlarmManagerCompat.canScheduleExactAlarms(alarmManager)) {
            AlarmManagerCompat.setExactAndAllowWhileIdle(
                alarmManager, AlarmManager.RTC_WAKEUP, triggerAt.toEpochMilli(), operation)
        } else {
            AlarmManagerCompat.setAndAllowWhileIdle(
                alarmManager, AlarmManager.RTC_WAKEUP, triggerAt.toEpochMilli(), operation)
        }
    }

    /** Removes the reminder's alarm, if one is set. */
    fun cancel(reminder: DbTorraVio) {
        val alarmManager = alarmManager() ?: return
        val operation = pendingIntent(reminder)
        alarmManager.cancel(operation)
        operation.cancel()
    }

    /** When the reminder fires: the class start less its period; null for NONE. */
    private fun triggerTime(reminder: DbTorraVio): Instant? =
        if (reminder.reminderPeriod == DbTorraVioPeriod.NONE) null
        else startOf(reminder, zoneId()).minusSeconds(reminder.reminderPeriod.minutes * 60L)

    private fun alarmManager(): AlarmManager? =
        context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

    // One PendingIntent a reminder: the request code is the reminder's id, so alarms of different
    // reminders do not replace each other, and the same reminder's alarm is found again to cancel.
    private fun pendingIntent(reminder: DbTorraVio): PendingIntent {
        val intent = Intent()
            .setClassName(context, RECEIVER)
            .putExtra(REMINDER_EXTRAS, reminder.id)
        return PendingIntent.getBroadcast(
            context, reminder.id.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    companion object {
        /** The receiver of the reminder broadcasts (named, as it is built apart from this class). */
        private const val RECEIVER = "com.talsatro.nortevan.classes.reminder.TorraVioReceiver"

        /** The extra under which TorraVioReceiver reads the reminder's id. */
        private const val REMINDER_EXTRAS = "TorraVioReceiver.REMINDER_EXTRAS"

        /**
         * The class start: [DbTorraVio.startTime] as zoned or offset date-time text; a text without a
         * zone is read as local time in [zone].
         */
        internal fun startOf(reminder: DbTorraVio, zone: ZoneId): Instant =
            try {
                ZonedDateTime.parse(reminder.startTime).toInstant()
            } catch (e: DateTimeParseException) {
                LocalDateTime.parse(reminder.startTime).atZone(zone).toInstant()
            }
    }
}

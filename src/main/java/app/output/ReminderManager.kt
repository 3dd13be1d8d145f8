package app.output

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import com.talsatro.nortevan.data.DbTorraVio
import com.talsatro.nortevan.data.DbTorraVioPeriod
import com.talsatro.nortevan.db.dao.DbTorraVioDao
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import reminders.ReminderScheduler

/**
 * The class reminders: those of the booked classes stand in the encrypted database's reminder
 * table ([dao], DbClassesReminder), and each upcoming one has an alarm ([scheduler]) whose broadcast
 * reaches TorraVioReceiver, which shows it through [creator].
 */
class ReminderManager(
    private val context: Context,
    private val dao: DbTorraVioDao,
    private val zoneId: () -> ZoneId = { ZoneId.systemDefault() },
) {

    private val scheduler = ReminderScheduler(context.applicationContext ?: context, zoneId)
    private val disposables = CompositeDisposable()

    /** Shows the notification of a reminder whose alarm fired. */
    val creator = NotificationCreator()

    /**
     * Sets the alarms again from the stored reminders (alarms do not survive a reboot): those of
     * classes starting after [now] are scheduled, the others cancelled. Runs in the background.
     */
    fun rescheduleAll(now: Instant) {
        disposables.add(
            dao.loadAll()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { reminders ->
                        val zone = zoneId()
                        val (upcoming, past) =
                            reminders.partition { ReminderScheduler.startOf(it, zone).isAfter(now) }
                        upcoming.forEach(scheduler::schedule)
                        past.forEach(scheduler::cancel)
                    },
                    { error -> Log.e(TAG, "recreateReminders.error", error) }))
    }

    /** Stores a new reminder (AddReminder) and sets its alarm. Runs in the background. */
    fun add(reminder: DbTorraVio) {
        disposables.add(
            Completable.fromAction { dao.insert(reminder) }
                .subscribeOn(Schedulers.io())
                .subscribe({ scheduler.schedule(reminder) }, { error -> Log.e(TAG, "addReminder.error", error) }))
    }

    /** A shown reminder is done: it leaves the table and its alarm, so it is shown only once. */
    fun markShown(reminder: DbTorraVio) {
        scheduler.cancel(reminder)
        disposables.add(
            Completable.fromAction { dao.deleteReminder(reminder) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { error -> Log.e(TAG, "cancelReminder.error", error) }))
    }

    /** Builds and posts the class-reminder notifications, on the ClassReminders channel. */
    inner class NotificationCreator {

        /**
         * Posts the reminder's notification (id: the reminder's id), whose tap opens Home, then marks
         * the reminder shown.
         */
        fun displayNotification(context: Context, reminder: DbTorraVio) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (notificationManager != null) {
                val start = ReminderScheduler.startOf(reminder, zoneId()).atZone(zoneId())
                val time = start.format(DateTimeFormatter.ofPattern("HH:mm"))
                // Periods up to two hours fall on the class's own day.
                val day = when (reminder.reminderPeriod) {
                    DbTorraVioPeriod.NONE,
                    DbTorraVioPeriod.AT_TIME_OF_EVENT,
                    DbTorraVioPeriod.FIVE_MINUTES,
                    DbTorraVioPeriod.TEN_MINUTES,
                    DbTorraVioPeriod.QUARTER,
                    DbTorraVioPeriod.ONE_HOUR,
                    DbTorraVioPeriod.TWO_HOURS -> text(context, "android_class_reminder_today", "today")
                    DbTorraVioPeriod.ONE_DAY -> text(context, "android_class_reminder_tomorrow", "tomorrow")
                    DbTorraVioPeriod.TWO_DAYS ->
                        text(context, "android_class_reminder_day_after_tomorrow", "the day after tomorrow")
                }
                val place =
                    if (reminder.clubZone != null) "${reminder.clubName} ${reminder.clubZone}" else reminder.clubName
                val textName =
                    if (reminder.isStandby) "android_class_reminder_notification_text_standby"
                    else "android_class_reminder_notification_text"
                val text = text(context, textName, "${reminder.className}, $place, $day $time",
                    reminder.className, place, day, time)
                val title = text(context, "android_class_reminder_notification_title", reminder.className)

                val contentIntent = PendingIntent.getActivity(
                    context, 0, Intent().setClassName(context, HOME_ACTIVITY),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val notification = NotificationCompat.Builder(context.applicationContext ?: context, CHANNEL_ID)
                    .setSmallIcon(icon(context))
                    .setContentTitle(title)
                    .setContentText(text)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(contentIntent)
                    .build()
                notificationManager.notify(reminder.id.toInt(), notification)
            }
            // Marked shown even without a NotificationManager, so a reminder is handled once.
            markShown(reminder)
        }

        // The reminder texts are the app's string resources of these names (they come with the
        // notification screens); looked up by name, with a plain text while one is missing.
        private fun text(context: Context, name: String, fallback: String, vararg args: Any): String {
            val id = context.resources.getIdentifier(name, "string", context.packageName)
            return if (id == 0) fallback else context.getString(id, *args)
        }

        private fun icon(context: Context): Int =
            context.resources.getIdentifier("ic_launcher", "mipmap", context.packageName).takeIf { it != 0 }
                ?: context.applicationInfo.icon.takeIf { it != 0 }
                ?: android.R.drawable.ic_popup_reminder
    }

    companion object {
        private const val TAG = "ReminderManager"

        /** The notification channel NorteVanApplication creates for class reminders. */
        private const val CHANNEL_ID = "ClassReminders"

        /** Opened by a tap on a reminder. */
        private const val HOME_ACTIVITY = "com.talsatro.nortevan.home.HomeActivity"
    }
}

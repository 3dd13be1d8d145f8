/*
 * Holds one Function1 type whose instances each carry a branch number and two captured values,
 * with one case per branch. invoke casts those values and its argument to the types that case
 * expects, then runs one step. The steps cover DAO insert helpers, a contract-freeze request,
 * payment-link and rating results, notifications, reminder scheduling, view updates and handler
 * cleanup. Some cases return Unit or null rather than a result. Cases share no state except what
 * is captured in first and second, so the caller must pair each branch with matching values.
 */
package com.talsatro.nortevan.db.dao

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.RatingBar
import androidx.core.app.NotificationCompat
import app.calendar.CalendarItem
import app.classes.ClassesDetailsScreenView
import app.zenmevan.SwitchHandler
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.classes.reminder.TorraVioReceiver
import com.talsatro.nortevan.data.ContractPaymentLink
import com.talsatro.nortevan.data.DbTorraVio
import com.talsatro.nortevan.data.DbTorraVioPeriod
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.GeneratePaymentLinkResponse
import com.talsatro.nortevan.db.unencrypted.DelegatingFunction
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateContractPaymentLinkParams
import com.talsatro.nortevan.home.HomeActivity
import com.talsatro.nortevan.widget.CalendarView
import com.nortevan.perfectgymgo2.babelgroup.R
import databinding.ActivityDetailsViews
import databinding.MemberCardBinding
import app.data.functions.FreezeMapper
import java.io.Serializable
import java.time.Instant
import java.util.concurrent.TimeUnit
import mapping2.Mapper
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.NotificationHost
import app.navigation.NotificationPayload
import app.navigation.OptionalValue
import app.navigation.StringResolver
import app.output.ApiCallAdapter2
import app.rating.ClassRatingInput
import app.rating.RateClassItem
import reminders.ReminderScheduler
import app.result.ActionResult
import app.result.ErrorResult
import storage.Target
import support.formatTime24h
import support.parseLocalDateTime
import support.toLocalDateTime2
import time.ZoneSettings
import app.wiring.AppProviders

/** Runs one of several captured callbacks, chosen by [branch], with the two captured values. */
class DispatchingLambda(val branch: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

    /**
     * Each case casts first, second and input without checks, so a branch given values of other
     * types fails with ClassCastException at the first mismatched cast. Branch numbers outside 0
     * to 18 fall to the else case.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (branch) {
            // Branches 0 to 6 only forward: first is the DAO instance, second is the list to
            // insert, and the input is cast to m3.a_2 and passed as the third argument.
            0 -> DbTrainerClubDao_NewDB_Impl.insertAllOnConnection(first as DbTrainerClubDao_NewDB_Impl, second as List<Nothing>, input as m3.a_2)
            1 -> DbTrainerDao_DB_Impl.insertAllOnConnection(first as DbTrainerDao_DB_Impl, second as List<Nothing>, input as m3.a_2)
            2 -> DbTrainerDao_NewDB_Impl.insertAllOnConnection(first as DbTrainerDao_NewDB_Impl, second as List<Nothing>, input as m3.a_2)
            3 -> DbTrainerSkillDao_DB_Impl.insertAction(first as DbTrainerSkillDao_DB_Impl, second as List<Nothing>, input as m3.a_2)
            4 -> DbTrainerSkillDao_NewDB_Impl.insertAction(first as DbTrainerSkillDao_NewDB_Impl, second as List<Nothing>, input as m3.a_2)
            5 -> DbUrlDao_DB_Impl.insertAllAction(first as DbUrlDao_DB_Impl, second as List<Nothing>, input as m3.a_2)
            6 -> DbUrlDao_NewDB_Impl.insertAllAction(first as DbUrlDao_NewDB_Impl, second as List<Nothing>, input as m3.a_2)
            7 -> {
                val scheduler = first as pg.o_2
                val freezeCall = second as ApiCallAdapter2
                // The pair is ordered contractId first, then userId, and each side may be empty.
                val (contractId, userId) = input as Pair<OptionalValue<*>, OptionalValue<*>>
                // userId is tested before contractId, so when both are empty this timer path runs
                // instead of the error. The timer emits after one second on the captured
                // scheduler, its value is mapped, and observeOn switches back to that same
                // scheduler.
                if (userId.isEmpty()) {
                    io.reactivex.Single.timer(1L, TimeUnit.SECONDS, scheduler).map(DelegatingFunction(FreezeMapper(7), 8))
                            .observeOn(scheduler)
                } else if (contractId.isEmpty()) {
                    // This path is reached only with a userId present and no contractId, and it
                    // emits the error as a value instead of failing the Single.
                    io.reactivex.Single.just<Any>(ErrorResult("Null contractId"))
                } else {
                    // Both values were checked non-empty above, so the !! here only fails if an
                    // OptionalValue is non-empty yet holds null.
                    val request = freezeCall.invoke(
                            userId.value!!,
                            contractId.value!!,
                            "https://api.gym.example/contract/freeze/YOUR_CLIENT_ID"
                    ) as pg.p_2<Any>
                    // onErrorReturn turns any failure of the request or the mapping into a normal
                    // emission through SwitchHandler(3), so subscribers never see onError from
                    // this branch.
                    request.map(DelegatingFunction(FreezeMapper(8), 9)).onErrorReturn { SwitchHandler(3).apply(it) }
                }
            }
            8 -> {
                val params = first as GenerateContractPaymentLinkParams
                val response = input as GeneratePaymentLinkResponse
                // The link joins the server's url and paymentId with the charge ids from the
                // request params; second is the optional Long and may be null.
                ActionResult(ContractPaymentLink(response.url, response.paymentId, params.contractChargesIds, second as Long?))
            }
            9 -> {
                val mapper = first as Mapper
                val value = second as String
                val target = input as Target
                // The raw value is stored under Mapper.key before the strategy runs, so the
                // strategy sees a target that already holds it. The case returns null.
                target.put(Mapper.key, value)
                mapper.normalStoreStrategy(target, value)
                null
            }
            10 -> AppEvent.User.Classes.Book((first as FullClassesDetailsWithBookings).details.id, second as Long?)
            11 -> {
                val pair = input as Pair<*, *>
                // Uses == on both sides, so a null captured value matches a null pair element, and
                // any other value must be equal to it.
                pair.first == first as Serializable? && pair.second == second as Serializable?
            }
            12 -> Triple(ActionResult(input), first as String?, second)
            13 -> {
                val host = first as NotificationHost
                val payload = second as NotificationPayload
                val notification = input as Notification
                val notificationManager = host.context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                // The id comes from the tag's hashCode, so posting again with the same tag
                // replaces the earlier notification. If the service lookup gives null, nothing is
                // posted.
                notificationManager?.notify(payload.tag.hashCode(), notification)
                Unit
            }
            14 -> {
                val binding = first as MemberCardBinding
                val view = second as ClassesDetailsScreenView
                // Collapses the description to the resource's line limit and swaps the collapse
                // link for the read-more link.
                binding.classesDetailsDescription.setMaxLines(view.resources.getInteger(R.integer.descriptionViewMaxLines))
                binding.classesDetailsCollapseText.visibility = View.GONE
                binding.classesDetailsReadMoreText.visibility = View.VISIBLE
                Unit
            }
            15 -> {
                val item = first as RateClassItem
                val binding = second as ActivityDetailsViews
                // The float rating is truncated toward zero, so 3.5 stars becomes 3.
                ClassRatingInput(item.classId, (binding.ratingBar as RatingBar).rating.toInt())
            }
            16 -> {
                val receiver = first as TorraVioReceiver
                val context = second as Context
                // An empty OptionalValue yields null, and the whole case then does nothing but
                // return Unit.
                val reminder = (input as OptionalValue<*>).value as DbTorraVio?
                if (reminder != null) {
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                    if (notificationManager != null) {
                        // toInt keeps only the low 32 bits of the Long id.
                        val notificationId = reminder.id.toInt()
                        val time = formatTime24h(parseLocalDateTime(reminder.startTime))
                        // The when has no else, so adding a DbTorraVioPeriod value fails to
                        // compile until it gets a day label. Periods up to two hours fall on the
                        // same day.
                        val day = when (reminder.reminderPeriod) {
                            DbTorraVioPeriod.NONE,
                            DbTorraVioPeriod.AT_TIME_OF_EVENT,
                            DbTorraVioPeriod.FIVE_MINUTES,
                            DbTorraVioPeriod.TEN_MINUTES,
                            DbTorraVioPeriod.QUARTER,
                            DbTorraVioPeriod.ONE_HOUR,
                            DbTorraVioPeriod.TWO_HOURS -> resolve(R.string.android_class_reminder_today)
                            DbTorraVioPeriod.ONE_DAY -> resolve(R.string.android_class_reminder_tomorrow)
                            DbTorraVioPeriod.TWO_DAYS -> resolve(R.string.android_class_reminder_day_after_tomorrow)
                        }
                        // With a zone, the place reads as club name, a space, then the zone;
                        // otherwise it is the club name alone.
                        val place = if (reminder.clubZone != null) "${reminder.clubName} ${reminder.clubZone}" else reminder.clubName
                        val textRes = if (reminder.isStandby) R.string.android_class_reminder_notification_text_standby
                        else R.string.android_class_reminder_notification_text
                        AppProviders.ensureInitialized()
                        val text = StringResolver.format(textRes, null, reminder.className, place, day, time)
                        val builder = NotificationCompat.Builder(context.applicationContext, "ClassReminders")
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                        AppProviders.ensureInitialized()
                        builder.setContentTitle(StringResolver.format(R.string.android_class_reminder_notification_title, null))
                                .setContentText(text)
                                .setStyle(NotificationCompat.BigTextStyle()
                                        .bigText(text))
                                .setLights(context.getColor(R.color.colorAccent), 200, 200)
                                .setAutoCancel(true)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                        // Every reminder uses request code 0 with FLAG_UPDATE_CURRENT, so they
                        // share one PendingIntent to HomeActivity. Android 12 and later require
                        // the mutability flag.
                        val pendingIntent = PendingIntent.getActivity(context, 0, Intent(context, HomeActivity::class.java),
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        builder.setContentIntent(pendingIntent)
                        notificationManager.notify(notificationId, builder.build())
                    }
                    // Runs even when no NotificationManager was found, so the reminder is marked
                    // shown although nothing was posted.
                    receiver.reminderManager.markShown(reminder)
                }
                Unit
            }
            17 -> {
                val scheduler = first as ReminderScheduler
                val instant = second as Instant
                val reminders = input as List<DbTorraVio>
                // The instant is turned into local time in the configured zone before comparing. A
                // start exactly at that time is not after it, so it counts as past.
                val upcoming = reminders.filter {
                    parseLocalDateTime(it.startTime)
                            .isAfter(toLocalDateTime2(instant, (AppProviders.zoneSettings() as ZoneSettings).zoneId))
                }
                // Reminders at 9:00, 11:00 and 13:00 with the instant at 10:00 give upcoming 11:00
                // and 13:00, and past 9:00. With no upcoming reminders, every reminder is past.
                val past = when {
                    upcoming.isEmpty() -> reminders.toList()
                    else -> reminders - upcoming
                }
                // Scheduling runs before cancelling; the two lists never share an element.
                upcoming.forEach(scheduler::schedule)
                past.forEach(scheduler::cancel)
                Unit
            }
            18 -> {
                (first as CalendarView).selectItem(second as CalendarItem)
                Unit
            }
            else -> {
                // first is the coroutines HandlerContext, whose handler is private to it.
                val handler = first!!.javaClass.getDeclaredField("handler").apply { isAccessible = true }.get(first) as android.os.Handler
                handler.removeCallbacks(second as Runnable)
                Unit
            }
        }
    }

    // Prefers the current activity's context, falling back to the application.
    private fun resolve(resId: Int): String {
        // Initialization runs before the application provider is read in the fallback.
        AppProviders.ensureInitialized()
        val formatArgs = arrayOf<Any>()
        // The activity context is preferred, so the string is read with that activity's resources
        // when one is current.
        val resourceContext = CurrentActivityHolder.current ?: AppProviders.provideApplication.application
        // formatArgs is empty, so this returns the resource string without substituting any
        // arguments.
        return resourceContext.getString(resId, *formatArgs)
    }
}

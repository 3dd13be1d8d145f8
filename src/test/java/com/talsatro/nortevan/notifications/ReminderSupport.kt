package com.talsatro.nortevan.notifications

import android.app.AlarmManager
import android.content.Context
import app.wiring.AppProviders
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.data.DbTorraVio
import com.talsatro.nortevan.data.DbTorraVioPeriod
import com.talsatro.nortevan.home.HomeActivity
import com.talsatro.nortevan.login.until
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.ZonedDateTime

/** Logs anna in and stores a reminder of a class starting in [hoursAhead] hours, as the app's AddReminder effect does. */
internal fun AppDriver.withReminder(hoursAhead: Long, period: DbTorraVioPeriod = DbTorraVioPeriod.ONE_HOUR): DbTorraVio {
    ShadowAlarmManager.setCanScheduleExactAlarms(true)
    login().waitFor(HomeActivity::class)
    settle()
    val start = ZonedDateTime.now().plusHours(hoursAhead).withNano(0)
    val reminder = DbTorraVio(77, start.toOffsetDateTime().toString(), "Norte Centro", "Spinning", null, period, false)
    AppProviders.reminderManager.add(reminder)
    until { soon().isNotEmpty() }
    return reminder
}

internal fun AppDriver.alarmManager() = current.getSystemService(Context.ALARM_SERVICE) as AlarmManager

internal fun AppDriver.alarms(): List<ShadowAlarmManager.ScheduledAlarm> = shadowOf(alarmManager()).scheduledAlarms

/** The alarms due within a day: the test's reminder (anna's booked class of 2030 has its own, far off). */
internal fun AppDriver.soon(): List<ShadowAlarmManager.ScheduledAlarm> =
    alarms().filter { it.triggerAtTime < System.currentTimeMillis() + 86_400_000L }

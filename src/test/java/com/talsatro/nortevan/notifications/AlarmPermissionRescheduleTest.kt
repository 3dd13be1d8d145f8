/*
 * Stores a reminder three hours ahead and cancels its alarm by hand. Then it sends the exact-alarm
 * permission broadcast and waits for one alarm due within a day to be set again.
 */
package com.talsatro.nortevan.notifications

import android.app.AlarmManager
import android.content.Intent
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.until
import org.junit.Test
import org.junit.runner.RunWith

/** Job 68: when exact alarms are allowed again, the stored class reminders are scheduled again. */
@RunWith(ServerRunner::class)
class AlarmPermissionRescheduleTest {

    @Test
    fun allowingExactAlarmsSetsThemAgain() {
        val driver = AppDriver()
        driver.withReminder(hoursAhead = 3)
        // Cancelling through AlarmManager empties soon() while the stored reminder stays, so only
        // the broadcast can restore the alarm.
        driver.soon().forEach { driver.alarmManager().cancel(it.operation) }
        driver.until { driver.soon().isEmpty() }
        driver.current.sendBroadcast(Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED))
        driver.until { driver.soon().size == 1 }
    }
}

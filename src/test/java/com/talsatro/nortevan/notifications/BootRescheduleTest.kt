/*
 * Cancels a stored reminder's alarm as a reboot would, sends the boot-completed broadcast, and
 * waits for one near alarm to return.
 */
package com.talsatro.nortevan.notifications

import android.content.Intent
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.until
import org.junit.Test
import org.junit.runner.RunWith

/** Job 67: after a reboot (alarms gone), the stored class reminders are scheduled again. */
@RunWith(ServerRunner::class)
class BootRescheduleTest {

    @Test
    fun bootSetsTheAlarmsAgain() {
        val driver = AppDriver()
        driver.withReminder(hoursAhead = 3)
        driver.soon().forEach { driver.alarmManager().cancel(it.operation) }
        driver.until { driver.soon().isEmpty() }
        driver.current.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Waiting for exactly one alarm means a reminder scheduled twice would not satisfy the
        // wait.
        driver.until { driver.soon().size == 1 }
    }
}

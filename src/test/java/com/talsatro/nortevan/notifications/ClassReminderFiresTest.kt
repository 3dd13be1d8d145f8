package com.talsatro.nortevan.notifications

import android.app.NotificationManager
import android.content.Context
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 66: a class reminder's alarm fires: a ClassReminders notification says the class is today, and the reminder is done. */
@RunWith(ServerRunner::class)
class ClassReminderFiresTest {

    @Test
    fun theAlarmShowsTheReminderOnce() {
        val driver = AppDriver()
        driver.withReminder(hoursAhead = 2)
        val alarm = driver.soon().single()
        assertEquals("an hour before the class", 3_600_000.0, (java.time.Instant.now().plusSeconds(7200).toEpochMilli() - alarm.triggerAtTime).toDouble(), 5_000.0)
        alarm.operation!!.send()
        val manager = driver.current.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        driver.until { shadowOf(manager).allNotifications.isNotEmpty() }
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("ClassReminders", shown.channelId)
        val text = shown.extras.getCharSequence("android.text").toString()
        assertTrue(text, "Spinning" in text && "today" in text.lowercase())
        // shown once: its alarm and its row are gone
        driver.until { driver.soon().isEmpty() }
    }
}

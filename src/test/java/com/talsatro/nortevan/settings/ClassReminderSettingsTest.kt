package com.talsatro.nortevan.settings

import androidx.recyclerview.widget.RecyclerView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.profile.settings.reminders.TorraVioSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 62: the class-reminder period, picked and stored at the club's server; the booked class's reminder is set at it at once. */
@RunWith(ServerRunner::class)
class ClassReminderSettingsTest {

    @Test
    fun aPickedPeriodIsStored() {
        // the notifications intro is answered with Save first: the period's save follows within a minute
        val driver = AppDriver().loggedInAt(Screen.SETTINGS_CLASS_REMINDER, saveIntro = true)
        driver.waitFor(TorraVioSettingsActivity::class)
        driver.steps()
        assertTrue(driver.dump(), "Choose when to be reminded of the classes you have booked." in driver.texts())
        val list = driver.current.findViewById<RecyclerView>(R.id.remindersRecycler)
        exact(list)
        assertEquals("eight periods and none", 9, list.adapter!!.itemCount)
        (driver.find<android.widget.TextView> { it.text == "15 minutes before" }!!.parent as android.view.View).performClick()
        driver.steps(3)
        driver.click(R.id.reminderSettingsSaveButton).steps(10)
        val stored = ServerRunner.server.records("accountNotificationsSettings").first { it["accountId"] == 1L }
        assertEquals(15L, stored["minutesBeforeTorraVioConfiguration"])
        assertEquals(true, stored["isTorraVioActive"])
        // anna's booked class (2030-01-08 07:00 UTC) is reminded of a quarter before
        val alarms = org.robolectric.Shadows.shadowOf(driver.current.getSystemService(android.app.AlarmManager::class.java))
        val expected = java.time.Instant.parse("2030-01-08T06:45:00Z").toEpochMilli()
        driver.until { alarms.scheduledAlarms.any { it.triggerAtTime == expected } }
    }
}

/** Lays a list out on a tall screen, so every row has its view. */
internal fun exact(list: RecyclerView) {
    val spec = { size: Int -> android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY) }
    list.measure(spec(1080), spec(6000)); list.layout(0, 0, 1080, 6000)
}

/*
 * Drives the notifications settings screen of a logged-in account and checks it against the
 * server's record for account 1. The test first requires the six switches to match the stored
 * fields. It then clicks each switch once, saves, and expects every stored field to be inverted.
 * Finally it finishes the screen, reopens it from the settings list and expects the fresh screen
 * to show the inverted values.
 */
package com.talsatro.nortevan.settings

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.profile.settings.notifications.NotificationsSettingsActivity
import org.junit.Assert.assertEquals
import androidx.appcompat.widget.SwitchCompat
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Test
import org.junit.runner.RunWith

/** Job 59: each notification setting, changed, stored at the club's server and shown again after a reload. */
@RunWith(ServerRunner::class)
class NotificationsSettingsTest {

    /** Each switch and the field of the server's record that keeps it. */
    private val switches = mapOf(
        R.id.notificationsClubSwitch to "isClubNotificationsActive",
        R.id.notificationsClassesSwitch to "isBookingsNotificationsActive",
        R.id.notificationsGoalSwitch to "isClubGamesAndGoalsNotificationsActive",
        R.id.notificationsDealsSwitch to "isDealsAndOffersNotificationsActive",
        R.id.notificationsEmailSwitch to "isEmailNotificationsActive",
        R.id.notificationsSmsSwitch to "isSmsNotificationsActive",
    )

    @Test
    fun eachChangedSwitchIsStoredAndShownAfterReload() {
        val driver = AppDriver().loggedInAt(Screen.SETTINGS_NOTIFICATIONS)
        driver.waitFor(NotificationsSettingsActivity::class)
        driver.steps()
        // Reads the record again on each call, so the checks made after the save see the server's
        // new values rather than a copy taken at the start.
        fun stored() = ServerRunner.server.records("accountNotificationsSettings").first { it["accountId"] == 1L }
        // Looks the switches up in driver.current each time, so after the reload it reads the
        // newly opened activity, not the finished one.
        fun shown() = switches.mapValues { (id, _) -> driver.current.findViewById<SwitchCompat>(id).isChecked }
        val before = shown()
        assertEquals("as stored", switches.mapValues { (_, field) -> stored()[field] }, before)
        switches.keys.forEach { driver.current.findViewById<SwitchCompat>(it).performClick(); driver.steps(2) }
        driver.click(R.id.notificationsSaveButton).steps(10)
        // For example, a switch that started on is expected off both in the server's record and on
        // the reopened screen.
        val flipped = before.mapValues { !it.value }
        assertEquals(flipped, switches.mapValues { (_, field) -> stored()[field] })

        // a new visit of the screen shows what the server keeps
        driver.current.finish()
        driver.steps(5)
        driver.clickText(driver.current.getString(R.string.android_notifications_settings_title))
        driver.waitFor(NotificationsSettingsActivity::class)
        driver.steps()
        assertEquals(flipped, shown())
    }
}

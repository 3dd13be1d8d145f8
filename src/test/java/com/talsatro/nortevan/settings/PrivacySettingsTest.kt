/*
 * Checks the privacy settings screen against the server's accountPrivacySettings record for
 * account 1. One test starts with both flags on, clicks both labels and saves. It expects both
 * flags stored as false and sees them off again on a reopened screen. The other test resets the
 * server, changes only the leaderboard flag and expects the class bookings flag to stay true.
 */
package com.talsatro.nortevan.settings

import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.profile.settings.privacy.PrivacySettingsActivity
import com.talsatro.nortevan.widget.ItemCheckable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 60: each privacy setting, changed, stored at the club's server and shown again after a reload. */
@RunWith(ServerRunner::class)
class PrivacySettingsTest {

    @Test
    fun eachChangedSwitchIsStoredAndShownAfterReload() {
        val driver = AppDriver().loggedInAt(Screen.SETTINGS_PRIVACY)
        driver.waitFor(PrivacySettingsActivity::class)
        driver.steps()
        val switches = mapOf(R.id.privacySettingsClassBookings to "showUserClassBookings", R.id.privacySettingsPerfectScore to "showUserOnPerfectScoreLeaderboard")
        fun shown() = switches.mapValues { (id, _) -> driver.current.findViewById<ItemCheckable>(id).isChecked }
        // Projects the record onto the same view ids as the switch map, so stored() and shown()
        // give maps that compare directly.
        fun stored() = ServerRunner.server.records("accountPrivacySettings").first { it["accountId"] == 1L }.let { record -> switches.mapValues { record[it.value] } }
        assertEquals("as stored", mapOf(R.id.privacySettingsClassBookings to true, R.id.privacySettingsPerfectScore to true), stored())
        assertEquals("as stored", stored(), shown())
        // The dump is the failure message, so a missing label prints the texts the screen does
        // show.
        assertTrue(driver.dump(), "Show my profile" in driver.texts())
        // The switches are toggled by clicking their label texts, with two steps after each click.
        listOf(R.string.android_privacy_settings_class_bookings, R.string.android_privacy_settings_perfect_score)
            .forEach { driver.clickText(driver.current.getString(it)); driver.steps(2) }
        driver.steps(3).click(R.id.privacySettingsSaveButton).steps(10)
        assertEquals(switches.mapValues { false }, stored())

        // a new visit of the screen shows what the server keeps
        driver.current.finish()
        driver.steps(5)
        driver.clickText(driver.current.getString(R.string.android_settings_privacy_title))
        driver.waitFor(PrivacySettingsActivity::class)
        driver.steps()
        assertEquals(switches.mapValues { false }, shown())
    }

    @Test
    fun anUntouchedSwitchKeepsItsStoredValue() {
        // Resets before the run and again in finally. This test then starts from the server's
        // initial record whatever ran earlier, and its change to the leaderboard flag does not
        // reach later tests.
        ServerRunner.server.reset()
        try {
            val driver = AppDriver().loggedInAt(Screen.SETTINGS_PRIVACY)
            driver.waitFor(PrivacySettingsActivity::class)
            driver.steps()
            driver.clickText(driver.current.getString(R.string.android_privacy_settings_perfect_score)); driver.steps(2)
            driver.steps(3).click(R.id.privacySettingsSaveButton).steps(10)
            val record = ServerRunner.server.records("accountPrivacySettings").first { it["accountId"] == 1L }
            // The order is class bookings, then leaderboard; only the clicked leaderboard flag is
            // expected false.
            assertEquals(listOf(true, false), listOf(record["showUserClassBookings"], record["showUserOnPerfectScoreLeaderboard"]))
        } finally {
            ServerRunner.server.reset()
        }
    }
}

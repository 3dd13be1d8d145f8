package com.talsatro.nortevan.settings

import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.profile.settings.privacy.PrivacySettingsActivity
import com.talsatro.nortevan.widget.ItemCheckable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 60: the privacy settings, changed, stored at the club's server and shown again after a reload. */
@RunWith(ServerRunner::class)
class PrivacySettingsTest {

    @Test
    fun aChangedSwitchIsStoredAndShownAfterReload() {
        val driver = AppDriver().loggedInAt(Screen.SETTINGS_PRIVACY)
        driver.waitFor(PrivacySettingsActivity::class)
        driver.steps()
        val bookings = driver.current.findViewById<ItemCheckable>(R.id.privacySettingsClassBookings)
        assertEquals("class bookings shown, as stored", true, bookings.isChecked)
        bookings.performClick()
        driver.steps(3).click(R.id.privacySettingsSaveButton).steps(10)
        val stored = ServerRunner.server.records("accountPrivacySettings").first { it["accountId"] == 1L }
        assertEquals(false, stored["showUserClassBookings"])

        // a new visit of the screen shows what the server keeps
        driver.current.finish()
        driver.steps(5)
        (driver.current.application as com.talsatro.nortevan.NorteVanApplication).appComponent.eventS
            .accept(com.talsatro.nortevan.appmodel.AppEvent.User.ChooseScreen(Screen.SETTINGS_PRIVACY))
        driver.waitFor(PrivacySettingsActivity::class)
        driver.steps()
        assertEquals(false, driver.current.findViewById<ItemCheckable>(R.id.privacySettingsClassBookings).isChecked)
    }
}

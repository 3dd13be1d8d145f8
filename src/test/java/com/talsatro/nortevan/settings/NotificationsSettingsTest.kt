package com.talsatro.nortevan.settings

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.profile.settings.notifications.NotificationsSettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import androidx.appcompat.widget.SwitchCompat
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Test
import org.junit.runner.RunWith

/** Job 59: the notification settings, changed and stored at the club's server. */
@RunWith(ServerRunner::class)
class NotificationsSettingsTest {

    @Test
    fun aChangedSwitchIsStored() {
        // the screen by the navigation event that the settings menu sends
        val driver = AppDriver().loggedInAt(Screen.SETTINGS_NOTIFICATIONS)
        driver.waitFor(NotificationsSettingsActivity::class)
        driver.steps()
        val deals = driver.current.findViewById<SwitchCompat>(R.id.notificationsDealsSwitch)
        assertTrue("club news on, as stored", driver.current.findViewById<SwitchCompat>(R.id.notificationsClubSwitch).isChecked)
        assertFalse("deals off, as stored", deals.isChecked)
        deals.performClick()
        driver.steps(3).click(R.id.notificationsSaveButton).steps(10)
        println(driver.dump())
        val stored = ServerRunner.server.account("anna@example.com")!!["notificationsSettings"] as Map<*, *>?
        assertEquals(true, stored?.get("isDealsAndOffersNotificationsActive"))
        assertEquals(true, stored?.get("isClubNotificationsActive"))
    }
}

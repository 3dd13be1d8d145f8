/*
 * Opens the settings screen of a logged-in account and picks the second of the units picker's two
 * entries. It checks that this choice is stored in the settings preferences. It then opens each of
 * four entries by its resource text and goes back. Each back press must return to the settings
 * screen before the next entry is looked up.
 */
package com.talsatro.nortevan.settings

import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.profile.settings.SettingsActivity
import com.talsatro.nortevan.profile.settings.notifications.NotificationsSettingsActivity
import com.talsatro.nortevan.profile.settings.password.ChangePasswordActivity
import com.talsatro.nortevan.profile.settings.privacy.PrivacySettingsActivity
import com.talsatro.nortevan.profile.settings.reminders.TorraVioSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** Job 58: the settings screen, its units picker, and its entries. */
@RunWith(ServerRunner::class)
class SettingsTest {

    @Test
    fun unitsArePickedAndKeptAndTheEntriesOpenTheirScreens() {
        // the settings screen by the navigation event that the profile menu sends
        val driver = AppDriver().loggedInAt(Screen.SETTINGS)
        driver.waitFor(SettingsActivity::class)
        assertTrue(driver.texts().contains("Settings"))

        driver.clickText(driver.current.getString(R.string.android_settings_units_title)).steps(3)
        // The picker is read as the latest dialog Robolectric recorded, so it must be the last
        // dialog the click opened.
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("the units picker shows", picker.isShowing)
        val list: ListView = picker.listView
        assertEquals(listOf("Metric", "Imperial").size, list.adapter.count)
        // Position 1 is the second item; the check below expects it to store IMPERIAL.
        list.performItemClick(list.adapter.getView(1, null, list), 1, list.adapter.getItemId(1))
        driver.steps(5)
        assertTrue("the picker closes", !picker.isShowing)
        val prefs = driver.current.getSharedPreferences(f6.LegacySettingsMigrator.SETTINGS_PREFERENCES, 0)
        // The stored text keeps its quotes: the value is the quoted name, not the bare one.
        assertEquals("\"IMPERIAL\"", prefs.getString("units", null))

        // each entry reaches its screen; back leads to the settings again
        listOf(
            R.string.android_notifications_settings_title to NotificationsSettingsActivity::class,
            R.string.android_settings_privacy_title to PrivacySettingsActivity::class,
            R.string.android_change_password_title to ChangePasswordActivity::class,
            R.string.android_class_reminders_dialog_title to TorraVioSettingsActivity::class,
        ).forEach { (entry, screen) ->
            driver.clickText(driver.current.getString(entry)).waitFor(screen)
            // Waiting for the settings screen here ensures that the next entry's text is searched
            // for on that screen.
            driver.back().waitFor(SettingsActivity::class)
        }
    }
}

/*
 * Chooses the second units entry on the settings screen, goes back to the profile and opens the
 * activities timeline. There, a running entry must show its distance in miles and never in
 * kilometres.
 */
package com.talsatro.nortevan.settings

import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.profile.ProfileActivity
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.activities.ActivitiesActivity
import com.talsatro.nortevan.profile.settings.SettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** Job 58: after choosing Imperial in the settings, the activities timeline shows anna's 5.2 km run in miles. */
@RunWith(ServerRunner::class)
class UnitsTest {

    @Test
    fun imperialShowsTheRunInMiles() {
        val driver = AppDriver().loggedInAt(Screen.SETTINGS)
        driver.waitFor(SettingsActivity::class)
        driver.clickText(driver.current.getString(R.string.android_settings_units_title)).steps(3)
        val list: ListView = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Position 1 is the entry that SettingsTest shows is stored as IMPERIAL.
        list.performItemClick(list.adapter.getView(1, null, list), 1, list.adapter.getItemId(1))
        driver.steps(5)

        // the timeline, from the profile menu
        driver.back().waitFor(ProfileActivity::class)
        driver.clickText(driver.current.getString(R.string.android_profile_my_activities))
        driver.waitFor(ActivitiesActivity::class)
        // Waits until the timeline has loaded a Running entry before its texts are read.
        driver.until { driver.texts().any { it.startsWith("Running") } }
        // 5.2 km times about 0.6214 miles per km is 3.231, shown with two decimals as 3.23.
        assertTrue(driver.dump(), driver.texts().any { "3.23 mi" in it })
        assertTrue(driver.dump(), driver.texts().none { "5.20 km" in it })
    }
}

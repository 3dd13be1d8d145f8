/*
 * Opens the member's activities timeline and checks the running and club-visit entries, the 5.2 km
 * stat and the stats request. It then unticks club visits in the filter, saves, and expects only
 * runs to remain.
 */
package com.talsatro.nortevan.profile

import android.view.View
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.activities.ActivitiesActivity
import com.talsatro.nortevan.profile.activities.filter.ActivitiesFilterActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 54: the activities timeline shows anna's activities (a club visit, a 5.2 km run) with their stats, and the filter by type keeps the runs only. */
@RunWith(ServerRunner::class)
class ActivitiesTest {

    @Test
    fun showsTheTimelineAndFiltersIt() {
        val driver = AppDriver()
        driver.loggedInAt(Screen.ACTIVITIES).waitFor(ActivitiesActivity::class)
        driver.until { driver.texts().any { it.startsWith("Running") } && driver.texts().any { it.startsWith("Club visits") } }
        assertTrue(driver.dump(), driver.texts().any { "5.2" in it && "km" in it })
        // The stats come from a request of their own, so its path is looked for in the server's
        // request log.
        assertTrue(ServerRunner.server.requests.contains("GET /data/timelineActivitiesStats"))

        driver.click(R.id.show_activities_filter_action).waitFor(ActivitiesFilterActivity::class)
        driver.until { driver.texts().contains("Club visits") }
        // The row (not its text) takes the click that unticks it.
        var row: View = driver.find<TextView> { it.text.toString() == "Club visits" }!!
        // Walks up from the text to the first ancestor with a click listener, which is the row;
        // the cast throws if the walk reaches a parent that is not a View.
        while (!row.hasOnClickListeners()) row = row.parent as View
        check(row.performClick())
        // A step between the untick and the save lets the click be handled before the filter
        // screen closes.
        driver.step()
        driver.clickText(driver.current.getString(R.string.button_reminder_settings_save)).waitFor(ActivitiesActivity::class)
        driver.until { driver.texts().none { it.startsWith("Club visits") } }
        assertTrue(driver.dump(), driver.texts().any { it.startsWith("Running") })
        assertFalse(driver.texts().contains("No activities yet"))
    }
}

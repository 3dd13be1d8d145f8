/*
 * Drives the app, logged in on the activities screen, through one activity's details and then its
 * removal, and checks both the screen and the test server. The test opens the first row whose text
 * starts with "Running". It waits for the details title and date, then confirms removal in a
 * dialog. It finishes once the server's record 471 is flagged deleted and its DELETE request was
 * logged. Every wait passes 60 as its limit.
 */
package com.talsatro.nortevan.profile

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.activities.ActivitiesActivity
import com.talsatro.nortevan.profile.activities.details.ActivityDetailsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * Job 55: a timeline activity (anna's run) opens its details, titled by its tracking service; removing it
 * (confirmed) deletes it on the stand-in.
 */
@RunWith(ServerRunner::class)
class ActivityDetailsTest {

    @Test
    fun showsTheDetailsAndDeletesTheActivity() {
        val driver = AppDriver().loggedInAt(Screen.ACTIVITIES)
        driver.waitFor(ActivitiesActivity::class, 60)
        driver.until(60) { driver.texts().any { it.startsWith("Running") } }
        var row: View = driver.find<TextView> { it.text.toString().startsWith("Running") }!!
        // The matching TextView need not take clicks itself, so this climbs to the nearest
        // ancestor with a click listener, which is the row; a non-View parent would fail the cast.
        while (!row.hasOnClickListeners()) row = row.parent as View
        // check fails the test if performClick reports that no listener ran.
        check(row.performClick())
        driver.waitFor(ActivityDetailsActivity::class, 60)
        // The details: the tracking service's name (the activity's title) and when it started.
        driver.until(60) { driver.current.findViewById<TextView>(R.id.activityDetailsActivityTitle).text.toString() == "Run Log" }
        assertTrue(driver.current.findViewById<TextView>(R.id.activityDetailsActivityDate).text.toString().contains("2029"))

        driver.click(R.id.activityDetailsRemoveButton)
        driver.until(60) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The confirm button is looked up inside Robolectric's latest dialog, which the wait above
        // ensures is showing.
        check(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirmButton).performClick())
        // Polls the server's record rather than the screen, because the deletion lands
        // asynchronously; first throws if no record has id 471.
        driver.until(60) { ServerRunner.server.records("timelineActivities").first { (it["id"] as Number).toLong() == 471L }["isDeleted"] == true }
        assertTrue(ServerRunner.server.requests.contains("DELETE /timeline/activities/471"))
    }
}

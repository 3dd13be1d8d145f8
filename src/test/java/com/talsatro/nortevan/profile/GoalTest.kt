package com.talsatro.nortevan.profile

import android.widget.Button
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.goal.GoalActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** Job 52: the goal screen shows marta's active goal and its progress; ending it is stored on the stand-in. */
@RunWith(ServerRunner::class)
class GoalTest {

    @Test
    fun showsTheGoalAndEndsIt() {
        val driver = AppDriver().loggedInAt(Screen.GOAL, "marta@example.com")
        driver.waitFor(GoalActivity::class)
        driver.until { "10 visits" in driver.texts() }
        driver.click(R.id.goalDashboardButton)
        driver.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        check(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirmButton).performClick())
        driver.until { ServerRunner.server.records("goals").first { (it["id"] as Number).toLong() == 451L }["status"] == "Ended" }
        assertEquals(true, ServerRunner.server.requests.contains("POST /goals/451/end"))
    }
}

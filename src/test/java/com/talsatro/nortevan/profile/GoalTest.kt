package com.talsatro.nortevan.profile

import android.widget.Button
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.goal.GoalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** Job 52: the goal screen shows marta's active goal and its progress; ending it is stored on the stand-in and the screen offers a new goal. */
@RunWith(ServerRunner::class)
class GoalTest {

    @Test
    fun showsTheGoalAndEndsIt() {
        val driver = AppDriver().loggedInAt(Screen.GOAL, "marta@example.com")
        driver.endsTheGoal()
        driver.until { ServerRunner.server.records("goals").first { (it["id"] as Number).toLong() == 451L }["status"] == "Ended" }
        assertEquals(true, ServerRunner.server.requests.contains("POST /goals/451/end"))
    }

    @Test
    fun aCompletedWeeklyGoalCountsItsStreakInWeeksAndNumbersEachWeekOnce() {
        ServerRunner.server.update("goals", 451, mapOf("status" to "Completed"))
        ServerRunner.server.update("goalsProgress", 456, mapOf("activityValue" to 10L))
        try {
            val driver = AppDriver().loggedInAt(Screen.GOAL, "marta@example.com")
            driver.waitFor(GoalActivity::class)
            driver.until { "1 week" in driver.texts() }
            assertTrue(driver.dump(), "Week 1" in driver.texts())
        } finally {
            ServerRunner.server.reset()
        }
    }
}

/** On marta's goal screen: her goal shows, is ended (confirmed), and the screen then offers a new goal instead. */
internal fun AppDriver.endsTheGoal() {
    waitFor(GoalActivity::class)
    until { "10 visits" in texts() }
    click(R.id.goalDashboardButton)
    until { ShadowDialog.getLatestDialog()?.isShowing == true }
    check(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirmButton).performClick())
    until(60) { current.getString(R.string.button_set_new_goal_button) in texts() && "10 visits" !in texts() }
}

package com.talsatro.nortevan.profile

import android.view.View
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.pt.clickRow
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.goal.wizard.GoalWizardActivity
import com.talsatro.nortevan.pt.layout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * Job 53: the goal wizard: type, activity, tracking service and target. marta (Run Log connected) sets a
 * 10 km running goal (her active goal ended first), which the stand-in stores in metres.
 */
@RunWith(ServerRunner::class)
class GoalWizardTest {

    @Test
    fun setsARunningGoalInMetres() {
        // Her active goal ends first (the stand-in refuses a second active goal), and the goal screen's button opens the wizard.
        val driver = AppDriver().loggedInAt(Screen.GOAL, "marta@example.com")
        driver.endsTheGoal()
        driver.click(R.id.setGoalButton)
        driver.setRunningGoal("Run 10 km", "10")
        driver.until(60) { ServerRunner.server.records("goals").any { it["name"] == "Run 10 km" } }
        val goal = ServerRunner.server.records("goals").first { it["name"] == "Run 10 km" }
        assertEquals(listOf("Distance", "Running", 10000L, "Active"), listOf(goal["type"], goal["activity"], (goal["target"] as Number).toLong(), goal["status"]))
        // The created goal shows.
        driver.waitFor(com.talsatro.nortevan.profile.goal.GoalActivity::class)
    }
}

/** In the goal wizard: a running distance goal [name] of [km], measured by marta's Run Log, is set. */
internal fun AppDriver.setRunningGoal(name: String, km: String) {
    waitFor(GoalWizardActivity::class, 60)
    clickRow("Distance")
    clickRow("Running")
    until(60) { layout(); current.findViewById<View>(R.id.goalDetailsTrackingAppEditText).isShown }
    // The tracking app: the field opens the sheet of marta's connected services.
    check(current.findViewById<View>(R.id.goalDetailsTrackingAppEditText).performClick())
    step()
    clickRow("Run Log", ShadowDialog.getLatestDialog().window!!.decorView)
    until(60) { current.findViewById<TextView>(R.id.goalDetailsTrackingAppEditText).text.toString() == "Run Log" }
    type(R.id.goalDetailsGoalNameEditText, name).type(R.id.goalDetailsTargetEditText, km)
    click(R.id.goalWizardSetGoalButton)
}

package com.talsatro.nortevan.profile

import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Job 53: a second active goal is refused. marta ends her goal (451) and opens the wizard, but the goal runs
 * again on the server before she sets a new one; the stand-in answers ActiveGoalExists and the app shows that
 * code's message.
 */
@RunWith(ServerRunner::class)
class GoalWizardRefusalTest {

    @Test
    fun refusesASecondActiveGoal() {
        val driver = AppDriver().loggedInAt(Screen.GOAL, "marta@example.com")
        driver.endsTheGoal()
        driver.click(R.id.setGoalButton)
        // Her goal runs again meanwhile (set on another device): the server keeps it active.
        ServerRunner.server.update("goals", 451, mapOf("status" to "Active"))
        driver.setRunningGoal("Run 5 km", "5")
        driver.until(60) { "POST /goals" in ServerRunner.server.requests }
        // The refusal's toast (a later one, such as a failed refresh's, may follow it).
        driver.until(60) { ShadowToast.showedToast("You already have an active goal.") }
        // The member stays on the wizard with the refusal.
        driver.settle(20)
        assertTrue(driver.current is com.talsatro.nortevan.profile.goal.wizard.GoalWizardActivity)
        assertEquals(true, ServerRunner.server.requests.contains("POST /goals"))
        assertEquals(listOf("10 visits"), ServerRunner.server.records("goals").filter { it["status"] == "Active" }.map { it["name"] })
    }
}

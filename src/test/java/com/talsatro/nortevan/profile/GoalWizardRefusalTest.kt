package com.talsatro.nortevan.profile

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.home.HomeActivity
import com.talsatro.nortevan.login.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Job 53: a second active goal is refused. marta still has her active goal (451); the stand-in
 * answers ActiveGoalExists to the new one and the app shows that code's message.
 */
@RunWith(ServerRunner::class)
class GoalWizardRefusalTest {

    @Test
    fun refusesASecondActiveGoal() {
        val driver = AppDriver().login("marta@example.com")
        driver.waitFor(HomeActivity::class, 120)
        driver.settle()
        (RuntimeEnvironment.getApplication() as NorteVanApplication).appComponent.eventS.accept(AppEvent.User.ChooseScreen(Screen.GOAL_WIZARD))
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

package com.talsatro.nortevan.profile

import android.view.View
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.home.HomeActivity
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.goal.wizard.GoalWizardActivity
import com.talsatro.nortevan.pt.clickRow
import com.talsatro.nortevan.pt.layout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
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
        driver.waitFor(GoalWizardActivity::class, 60)
        driver.clickRow("Distance")
        driver.clickRow("Running")
        driver.until(60) { driver.layout(); driver.current.findViewById<View>(R.id.goalDetailsTrackingAppEditText).isShown }
        check(driver.current.findViewById<View>(R.id.goalDetailsTrackingAppEditText).performClick())
        driver.step()
        driver.clickRow("Run Log", ShadowDialog.getLatestDialog().window!!.decorView)
        driver.until(60) { driver.current.findViewById<TextView>(R.id.goalDetailsTrackingAppEditText).text.toString() == "Run Log" }
        driver.type(R.id.goalDetailsGoalNameEditText, "Run 5 km").type(R.id.goalDetailsTargetEditText, "5")

        driver.click(R.id.goalWizardSetGoalButton)
        driver.until(60) { ShadowToast.getTextOfLatestToast() == "You already have an active goal." }
        assertEquals(true, ServerRunner.server.requests.contains("POST /goals"))
        assertEquals(listOf("10 visits"), ServerRunner.server.records("goals").filter { it["status"] == "Active" }.map { it["name"] })
    }
}

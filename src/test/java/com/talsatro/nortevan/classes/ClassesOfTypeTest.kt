package com.talsatro.nortevan.classes

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.classes.details.ClassesOfTypeDetailsActivity
import com.talsatro.nortevan.data.ViewClassTag
import org.junit.Test
import org.junit.runner.RunWith

/** Job 24: the classes of one tag (Mind & body, 55: the type Yoga, 50) at a club (10), and the details of one of them. */
@RunWith(ServerRunner::class)
class ClassesOfTypeTest {

    @Test
    fun theClassesOfATypeAtAClubOpenTheirDetails() {
        // Both classes are today (the screen lists today's classes, whatever the hour).
        val noon = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).plusHours(12).toInstant()
        ServerRunner.server.update("classes", 500, mapOf("startDate" to noon.toString(), "endDate" to noon.plusSeconds(3600).toString()))
        ServerRunner.server.update("classes", 501, mapOf("startDate" to noon.toString(), "endDate" to noon.plusSeconds(3600).toString()))
        val driver = AppDriver().loggedInAt(Screen.HOME).settle()
        // The event a club's class tag sends (the club's screen lists the tags of its classes).
        (org.robolectric.RuntimeEnvironment.getApplication() as NorteVanApplication).appComponent.eventS.accept(
            AppEvent.User.Classes.ChooseClubClasses(ViewClassTag(55, "Mind & body", "Mind"), 10))
        driver.waitFor(ClassesOfTypeActivity::class)
        // Only Yoga of the two classes at the club.
        driver.waitUntil { "Yoga" in driver.texts() && "Spinning" !in driver.texts() }
        classRow(driver, "Yoga").performClick()
        driver.waitFor(ClassesOfTypeDetailsActivity::class)
        driver.waitUntil { "Yoga" in driver.texts() && "Calm stretching" in driver.texts() }
    }
}

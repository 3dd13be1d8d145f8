package com.talsatro.nortevan.classes

import com.talsatro.nortevan.AppDriver
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.classes.details.ClassesOfTypeDetailsActivity
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.pt.clickRow
import org.junit.Test
import org.junit.runner.RunWith

/** Job 24: the classes of one tag (Mind & body, 55: the type Yoga, 50) at a club (10), and the details of one of them. */
@RunWith(ServerRunner::class)
class ClassesOfTypeTest {

    @Test
    fun theClassesOfATypeAtAClubOpenTheirDetails() {
        // Both classes begin in an hour (the club's screen lists the tags of its classes from now on).
        val start = java.time.Instant.now().plusSeconds(3600)
        ServerRunner.server.update("classes", 500, mapOf("startDate" to start.toString(), "endDate" to start.plusSeconds(3600).toString()))
        ServerRunner.server.update("classes", 501, mapOf("startDate" to start.toString(), "endDate" to start.plusSeconds(3600).toString()))
        val driver = AppDriver().loggedInAt(Screen.HOME)
        // The home club's tile opens the club's screen, and its class tag the classes of that tag.
        driver.until(60) { driver.current.findViewById<android.view.View?>(R.id.homeHomeClub)?.isShown == true }
        driver.click(R.id.homeHomeClub).waitFor(com.talsatro.nortevan.clubs.details.ClubDetailsActivity::class)
        driver.clickRow("Mind")
        driver.waitFor(ClassesOfTypeActivity::class)
        // Only Yoga of the two classes at the club.
        driver.waitUntil { "Yoga" in driver.texts() && "Spinning" !in driver.texts() }
        classRow(driver, "Yoga").performClick()
        driver.waitFor(ClassesOfTypeDetailsActivity::class)
        driver.waitUntil { "Yoga" in driver.texts() && "Calm stretching" in driver.texts() }
    }
}

package com.talsatro.nortevan.home

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 16: after login the home dashboard shows the tiles from the server's data; pull to refresh. */
@RunWith(ServerRunner::class)
class HomeTest {

    @Test
    fun homeShowsTheTiles() {
        upcomingTomorrow()
        val driver = AppDriver().loggedInAt(com.talsatro.nortevan.appmodel.navigation.Screen.HOME)
        driver.waitFor(HomeActivity::class)
        repeat(40) { driver.step() }
        val texts = driver.texts()
        // The selected membership's company and the attended classes still to rate, from the seed.
        assertTrue(driver.dump(), "North Fitness" in texts)
        assertTrue(driver.dump(), texts.any { it.startsWith("2 classes") })
        // Her home club (its people show once counted: HomeRefreshTest), her booked class and her personal training of tomorrow.
        assertTrue(driver.dump(), "North Centre" in texts)
        assertTrue(driver.dump(), texts.any { it.startsWith("SPINNING") })
        assertTrue(driver.dump(), "Ewa Trener" in texts && "Tomorrow" in texts)
        assertTrue(driver.current.findViewById<android.view.View>(com.nortevan.perfectgymgo2.babelgroup.R.id.bottomNavigation).isShown)
        // The data sync filled the database from the server's data routes.
        assertTrue(ServerRunner.server.requests.containsAll(listOf("GET /data/remoteAccounts", "GET /data/companies", "GET /data/clubs")))
    }

    /** Moves anna's booked class 501 (Spinning) and her personal training 950 to tomorrow. */
    private fun upcomingTomorrow() {
        com.talsatro.nortevan.classes.classesTomorrow()
        val tomorrow = java.time.LocalDate.now().plusDays(1).atTime(15, 0)
        ServerRunner.server.update("torreRexBookings", 950, mapOf("startDateTime" to tomorrow.toString()))
    }

    companion object {
        /** Logs anna in: the data sync finds her memberships and the app goes on to Home. */
        fun home(): AppDriver = AppDriver().login().also { it.waitFor(HomeActivity::class) }
    }
}

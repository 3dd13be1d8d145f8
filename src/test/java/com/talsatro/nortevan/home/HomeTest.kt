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
        val driver = home()
        val texts = driver.texts()
        // The selected membership's company and the attended classes still to rate, from the seed.
        assertTrue(driver.dump(), "North Fitness" in texts)
        assertTrue(driver.dump(), texts.any { it.startsWith("2 classes") })
        assertTrue(driver.current.findViewById<android.view.View>(com.nortevan.perfectgymgo2.babelgroup.R.id.bottomNavigation).isShown)
        // The data sync filled the database from the server's data routes.
        assertTrue(ServerRunner.server.requests.containsAll(listOf("GET /data/remoteAccounts", "GET /data/companies", "GET /data/clubs")))
    }

    companion object {
        /** Logs anna in: the data sync finds her memberships and the app goes on to Home. */
        fun home(): AppDriver = AppDriver().login().also { it.waitFor(HomeActivity::class) }
    }
}

package com.talsatro.nortevan.home

import android.content.Intent
import android.os.Looper
import android.view.View
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.startedIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 17: the courses and facility tiles of Home open the booking pages whose links the server gives. */
@RunWith(ServerRunner::class)
class BookingLinkTest {

    @Test
    fun tilesOpenTheServersBookingLinks() {
        val driver = AppDriver().loggedInAt(Screen.HOME)
        driver.waitFor(HomeActivity::class)
        // The tiles have no id: the member taps the holder's courses and facility tiles (the facility tile shows
        // once the home club's information reaches Home).
        fun tap(name: String): Intent {
            val tile = driver.homeTile(name)
            repeat(100) { if (!tile.isShown) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
            assertTrue("$name is not shown", tile.isShown)
            tile.performClick()
            return startedIntent()
        }
        val course = tap("coursesTile")
        assertEquals(Intent.ACTION_VIEW, course.action)
        assertTrue(course.dataString, course.dataString!!.startsWith("https://club.example/courses/1/"))
        val facility = tap("facilityTile")
        assertEquals(Intent.ACTION_VIEW, facility.action)
        assertTrue(facility.dataString, facility.dataString!!.startsWith("https://club.example/facilities/1/"))
        assertTrue(ServerRunner.server.requests.containsAll(listOf("POST /links/courses-booking", "POST /links/facility-booking")))
    }
}

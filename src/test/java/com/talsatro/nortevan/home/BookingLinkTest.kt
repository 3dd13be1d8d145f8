package com.talsatro.nortevan.home

import android.content.Intent
import android.os.Looper
import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.startedIntent
import com.talsatro.nortevan.widget.HomeTileHolder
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
        val home = AppDriver().loggedInAt(Screen.HOME).waitFor(HomeActivity::class)
        val tiles = home.findViewById<HomeTileHolder>(R.id.homeTileHolder)
        // The tiles have no id: the member taps the holder's courses and facility tiles (the facility tile shows
        // once the home club's information reaches Home).
        fun tap(name: String): Intent {
            val tile = HomeTileHolder::class.java.getDeclaredField(name).apply { isAccessible = true }.get(tiles) as View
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

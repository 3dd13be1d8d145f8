package com.talsatro.nortevan.home

import android.content.Intent
import android.os.Looper
import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R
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
        // The tiles have no id: the member taps the holder's courses and facility tiles by their words (the facility
        // tile shows once the home club's information reaches Home).
        fun tap(word: Int): Intent {
            val text = driver.current.getString(word)
            repeat(100) { if (driver.homeTileShowing(text) == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
            val tile = driver.homeTileShowing(text)
            assertTrue("no tile \"$text\" is shown", tile != null)
            tile!!.performClick()
            return startedIntent()
        }
        val course = tap(R.string.android_classes_title)
        assertEquals(Intent.ACTION_VIEW, course.action)
        assertTrue(course.dataString, course.dataString!!.startsWith("https://club.example/courses/1/"))
        val facility = tap(R.string.android_home_facility_booking)
        assertEquals(Intent.ACTION_VIEW, facility.action)
        assertTrue(facility.dataString, facility.dataString!!.startsWith("https://club.example/facilities/1/"))
        assertTrue(ServerRunner.server.requests.containsAll(listOf("POST /links/courses-booking", "POST /links/facility-booking")))
    }
}

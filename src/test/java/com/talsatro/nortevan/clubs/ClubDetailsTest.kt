package com.talsatro.nortevan.clubs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.clubs.details.ClubDetailsActivity
import com.talsatro.nortevan.login.startedIntent
import com.talsatro.nortevan.login.until
import com.nortevan.perfectgymgo2.babelgroup.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 30: a club's details with its tabs, and the call, e-mail and navigation intents. */
@RunWith(ServerRunner::class)
class ClubDetailsTest {

    @Test
    fun theDetailsShowAndOpenTheContacts() {
        val driver = AppDriver().loggedInAt(Screen.CLUBS)
        driver.waitFor(ClubsActivity::class)
        driver.until { driver.all<TextView>().any { it.id == R.id.nameText } }
        // The member pulls the list down: who is in her home club, North Centre, is counted (marta came in).
        val swipe = driver.current.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        driver.until { "GET /data/whoIsInHomeClub" in ServerRunner.server.requests }
        (driver.find<View> { it.id == R.id.clubItem }!!.parent as View).performClick()
        driver.waitFor(ClubDetailsActivity::class)
        driver.until { driver.texts().contains("+48221000010") }
        driver.until { driver.texts().contains("1/120 people in the club") }
        val texts = driver.texts()
        // The toolbar names the club; the about tab shows its people against its limit, the contacts tab its address, its opening
        // hours' link and reception.
        assertTrue(texts.toString(), texts.containsAll(listOf("North Centre", "Main Street 1", "See all", "Reception", "centre@north.example")))
        assertTrue(driver.current.findViewById<View>(R.id.clubAboutTab).isShown)

        com.talsatro.nortevan.login.installDeviceHandlers("google.navigation")
        fun tap(id: Int): Intent { driver.find<View> { it.id == id }!!.performClick(); return startedIntent() }
        val call = tap(R.id.contactPhone)
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+48221000010", call.dataString)
        val mail = tap(R.id.contactEmail)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        driver.tapText(RuntimeEnvironment.getApplication().getString(R.string.android_club_details_route))
        val route = startedIntent()
        assertEquals("google.navigation:q=52.23,21.01", route.dataString)
    }

}

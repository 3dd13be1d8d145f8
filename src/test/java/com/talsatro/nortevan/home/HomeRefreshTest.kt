package com.talsatro.nortevan.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.until
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Job 16: a pull to refresh on Home shows what changed on the server (after the 60 s read throttle) and who is in the club. */
@RunWith(ServerRunner::class)
class HomeRefreshTest {

    @Test
    fun pullToRefreshShowsChangedData() {
        // anna's home club, North Centre, is open all of today and closed tomorrow; marta came in.
        // The days are named as the server names them ("Monday").
        val today = java.time.LocalDate.now()
        fun dayName(date: java.time.LocalDate) = date.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH)
        ServerRunner.server.update("openingHours", 760, mapOf("dayOfWeekOrHoliday" to dayName(today), "isOpen247" to true))
        ServerRunner.server.update("openingHours", 761, mapOf("dayOfWeekOrHoliday" to dayName(today.plusDays(1)), "isClosed" to true))
        val driver = AppDriver().loggedInAt(Screen.HOME)
        val home = driver.waitFor(HomeActivity::class)
        assertTrue(driver.dump(), "North Fitness" in driver.texts())
        ServerRunner.server.update("companies", 100, mapOf("name" to "North Fitness Plus"))
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        // The member pulls the dashboard down: the layout calls its refresh listener.
        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.homeScreenSwipeToRefresh)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        driver.until { "North Fitness Plus" in driver.texts() }
        // The refresh counts who is in the club: the home club, open today, shows its people, no longer its open text.
        driver.until { "1/120 person in the club" in driver.texts() }
        assertFalse(driver.dump(), home.findViewById<android.view.View>(R.id.clubOpenText).isShown)
    }
}

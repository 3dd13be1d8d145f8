package com.talsatro.nortevan.home

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.bottombar.BottomNavigationItemView
import com.talsatro.nortevan.profile.ProfileActivity
import com.nortevan.perfectgymgo2.babelgroup.R
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith

/** Job 20: the bottom bar's tabs open their screens. */
@RunWith(ServerRunner::class)
class BottomBarTest {

    @Test
    fun tabsOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        val driver = AppDriver().loggedInAt(Screen.HOME)
        driver.waitFor(HomeActivity::class)
        // The seeded company offers personal trainings: the bar shows that tab too.
        assertEquals(listOf("HOME", "CLASSES", "PERSONAL_TRAININGS", "DISCOVER", "PROFILE"), driver.all<BottomNavigationItemView>().map { it.tag })
        // Each tab shows its word and an icon, and a tap on the word opens the tab's screen.
        assertTrue(driver.all<BottomNavigationItemView>().all { it.findViewById<ImageView>(R.id.icon).drawable != null })
        driver.clickText(app.getString(R.string.android_bottom_bar_trainings))
        driver.waitFor(com.talsatro.nortevan.pt.booked.BookedTrainingsActivity::class)
        driver.clickText(app.getString(R.string.android_bottom_bar_profile))
        driver.waitFor(ProfileActivity::class)
        driver.clickText(app.getString(R.string.android_bottom_bar_home))
        driver.waitFor(HomeActivity::class)
    }
}

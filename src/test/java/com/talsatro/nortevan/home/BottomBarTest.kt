package com.talsatro.nortevan.home

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.bottombar.BottomNavigationItemView
import com.talsatro.nortevan.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 20: the bottom bar's tabs open their screens (Profile, then Home again). */
@RunWith(ServerRunner::class)
class BottomBarTest {

    @Test
    fun tabsOpenTheirScreens() {
        val driver = AppDriver().loggedInAt(Screen.HOME)
        driver.waitFor(HomeActivity::class)
        fun tab(module: String) = driver.find<BottomNavigationItemView> { it.tag == module }
            ?: throw AssertionError("no $module tab:\n${driver.dump()}")
        // The seeded company has no personal trainings: the bar hides that tab.
        assertEquals(listOf("HOME", "CLASSES", "DISCOVER", "PROFILE"), driver.all<BottomNavigationItemView>().map { it.tag })
        tab("PROFILE").performClick()
        driver.waitFor(ProfileActivity::class)
        tab("HOME").performClick()
        driver.waitFor(HomeActivity::class)
    }
}

package com.talsatro.nortevan.home

import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.bottombar.BottomNavigationItemView
import com.talsatro.nortevan.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 20: the bottom bar's tabs open their screens. */
@RunWith(ServerRunner::class)
class BottomBarTest {

    @Test
    fun tabsOpenTheirScreens() {
        val driver = AppDriver().loggedInAt(Screen.HOME)
        driver.waitFor(HomeActivity::class)
        fun tab(module: String) = driver.find<BottomNavigationItemView> { it.tag == module }
            ?: throw AssertionError("no $module tab:\n${driver.dump()}")
        // The seeded company offers personal trainings: the bar shows that tab too.
        assertEquals(listOf("HOME", "CLASSES", "PERSONAL_TRAININGS", "DISCOVER", "PROFILE"), driver.all<BottomNavigationItemView>().map { it.tag })
        tab("PERSONAL_TRAININGS").performClick()
        driver.waitFor(com.talsatro.nortevan.pt.booked.BookedTrainingsActivity::class)
        tab("PROFILE").performClick()
        driver.waitFor(ProfileActivity::class)
        tab("HOME").performClick()
        driver.waitFor(HomeActivity::class)
    }
}

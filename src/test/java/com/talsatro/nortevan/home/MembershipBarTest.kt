package com.talsatro.nortevan.home

import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.membership.MembershipActivity
import com.talsatro.nortevan.profile.ProfileActivity
import org.junit.Test
import org.junit.runner.RunWith

/** Job 20: a member with no membership browses as a guest; the membership bar leads to the membership screen. */
@RunWith(ServerRunner::class)
class MembershipBarTest {

    @Test
    fun membershipBarOpensMembership() {
        val driver = AppDriver().login("guest@example.com")
        driver.waitFor(MembershipActivity::class)
        driver.until { driver.current.findViewById<android.view.View>(R.id.membershipNotFoundDiscoverAsGuestButton)?.isShown == true }
        // Home opens (and the notifications intro over it, left with back); the profile tab opens the profile.
        driver.clickText(driver.current.getString(R.string.android_membership_not_found_discover_as_guest)).settle()
        if (driver.current is com.talsatro.nortevan.profile.settings.notifications.NotificationsSettingsActivity) driver.back()
        driver.waitFor(HomeActivity::class)
        driver.clickText(driver.current.getString(R.string.android_bottom_bar_profile)).waitFor(ProfileActivity::class)
        driver.until { "No membership selected" in driver.texts() }
        check("Your membership" in driver.texts()) { driver.dump() }
        driver.clickText("No membership selected").waitFor(MembershipActivity::class)
    }
}

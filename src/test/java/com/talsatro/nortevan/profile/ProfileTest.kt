/*
 * Logs in straight to the profile screen and checks its header and listed texts: the member's name
 * in the collapsing toolbar, the address and account ID, and four menu entries taken from string
 * resources.
 */
package com.talsatro.nortevan.profile

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.ServerRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 43: the profile hub shows the member and its menu. */
@RunWith(ServerRunner::class)
class ProfileTest {

    @Test
    fun theHubShowsTheMemberAndItsMenu() {
        val driver = AppDriver()
        val profile = driver.loggedInAt(Screen.PROFILE).waitFor(ProfileActivity::class)
        // Ten steps give the profile's data time to load before anything is read, because the
        // assertions below do no waiting of their own.
        repeat(10) { driver.step() }
        assertEquals("Anna Kowal", profile.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title)
        val texts = driver.texts()
        val app = driver.current
        listOf("anna@example.com", "Account ID: 5001", app.getString(R.string.android_profile_gym_memberships),
            app.getString(R.string.android_profile_products_and_services), app.getString(R.string.android_profile_logout),
            app.getString(R.string.android_profile_remove_account)).forEach { assertTrue("$it in $texts", it in texts) }
    }
}

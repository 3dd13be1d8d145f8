package com.talsatro.nortevan.profile

import android.app.Activity
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.email.EmailActivity
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.welcome.WelcomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 10: log out from the profile menu clears the member's data and goes back to the login. */
@RunWith(ServerRunner::class)
class LogoutTest {

    @Test
    fun logOutClearsTheDataAndShowsTheLogin() {
        val driver = AppDriver()
        driver.loggedInAt(Screen.PROFILE).waitFor(ProfileActivity::class)
        repeat(5) { driver.step() }
        val db = app.wiring.AppProviders.norteVanDb()
        assertTrue(db.userAccountS().blockingFirst().isNotEmpty())
        driver.click(R.id.logoutButton)
        var shown: Activity = driver.current
        repeat(40) { if (shown !is EmailActivity && shown !is WelcomeActivity) { driver.step(); shown = driver.current } }
        assertTrue("showing ${shown.javaClass.simpleName}", shown is EmailActivity || shown is WelcomeActivity)
        // The member's data is cleared in the background once the session is gone.
        driver.until { db.userAccountS().blockingFirst().isEmpty() && db.remoteAccountsDetailsS().blockingFirst().isEmpty() }
    }
}

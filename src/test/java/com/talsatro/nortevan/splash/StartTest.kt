/*
 * Launches the app with no stored session and expects it to end on the welcome screen with both
 * its login and join buttons shown.
 */
package com.talsatro.nortevan.splash

import android.widget.Button
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.welcome.WelcomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 1: the app starts from its launcher and routes by the stored session. */
@RunWith(ServerRunner::class)
class StartTest {

    @Test
    fun withoutSessionTheAppLandsOnWelcome() {
        // waitFor returns the activity, so the buttons are looked up on the welcome screen itself.
        val welcome = AppDriver().launch().waitFor(WelcomeActivity::class)
        assertTrue(welcome.findViewById<Button>(R.id.welcomeLoginButton).isShown)
        assertTrue(welcome.findViewById<Button>(R.id.welcomeJoinOnlineButton).isShown)
    }
}

/*
 * Checks that tapping join online on Welcome starts a view intent whose data is exactly the join
 * URL the test server holds.
 */
package com.talsatro.nortevan.login

import android.content.Intent
import android.widget.Button
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 2: "join online" on Welcome opens the join page the server gives. */
@RunWith(ServerRunner::class)
class WelcomeJoinOnlineTest {

    @Test
    fun joinOnlineOpensTheServersJoinUrl() {
        val welcome = AppDriver().launch().waitFor(WelcomeActivity::class)
        welcome.findViewById<Button>(R.id.welcomeJoinOnlineButton).performClick()
        val opened = startedIntent()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The expected URL is the server's own value, so the app must pass on what the server
        // gives.
        assertEquals(ServerRunner.server.onlineJoinUrl, opened.dataString)
    }
}

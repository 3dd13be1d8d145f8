package com.talsatro.nortevan.profile

import android.content.Intent
import android.net.Uri
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.login.startedIntent
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.profile.integrations.IntegrationsActivity
import com.talsatro.nortevan.profile.integrations.details.IntegrationDetailsActivity
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 56: the integrations list; an OAuth 1 tracker opens its authorization page, and the page's callback (onNewIntent) connects it. */
@RunWith(ServerRunner::class)
class IntegrationsTest {

    @Test
    fun connectsATrackerThroughItsAuthorizationPage() {
        val driver = AppDriver()
        driver.loggedInAt(Screen.INTEGRATIONS).waitFor(IntegrationsActivity::class)
        driver.until { driver.texts().containsAll(listOf("Step Tracker", "Run Log")) }

        // Step Tracker (OAuth 1): the app asks for a request token, then opens the service's page
        var row: View = driver.find<TextView> { it.text.toString() == "Step Tracker" }!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        check(row.performClick())
        val page = startedIntent()
        assertTrue(ServerRunner.server.requests.contains("POST /tracking-services/60/request-token"))
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString, page.dataString!!.contains("/oauth/60/authorize"))

        // the page sends the member back through the redirect URL: the activity gets it through onNewIntent
        val token = Uri.parse(page.dataString).getQueryParameter("oauth_token")
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("nortevan://integrations?oauth_token=$token&oauth_verifier=v1"))
        IntegrationsActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(driver.current, back)
        // the connection is made with the token and verifier, and the connected tracker's details open
        driver.waitFor(IntegrationDetailsActivity::class)
        assertTrue(ServerRunner.server.requests.contains("POST /tracking-services/60/connect/oauth1"))
    }
}

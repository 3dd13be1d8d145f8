package com.talsatro.nortevan.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.home.HomeActivity
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.membership.MembershipActivity
import com.talsatro.nortevan.services.NorteVanFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 63: push messages as Android hands them to the app's messaging service, and its new token registered. */
@RunWith(ServerRunner::class)
class PushMessageTest {

    @Test
    fun aPushShowsAndAFlaggedOneRefreshesAndOpensTheMembership() {
        val driver = AppDriver().login().also { it.waitFor(HomeActivity::class) }.settle()
        val service = Robolectric.buildService(NorteVanFirebaseMessagingService::class.java).create().get()
        val manager = driver.current.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // a message with a notification part and no target screen is shown as a notification that opens Home
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Club news")
            putString("gcm.notification.body", "The pool opens on Monday.")
        }))
        driver.until { shadowOf(manager).allNotifications.isNotEmpty() }
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("PushNotifications", shown.channelId)
        assertEquals("Club news", shown.extras.getString("android.title"))
        assertEquals(HomeActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)

        // the flag of new memberships makes the app fetch its data again
        val before = ServerRunner.server.requests.size
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("NewRemoteAccountsCount", "1") }))
        driver.until { ServerRunner.server.requests.drop(before).any { it.startsWith("GET /data/") } }
        // it names the membership screen ("NewRemoteAccountsCount"), where the app then goes
        driver.waitFor(MembershipActivity::class)

        // a new push token is registered with the server for this installation
        service.onNewToken("token-2")
        driver.until { ServerRunner.server.records("devices").any { it["firebaseToken"] == "token-2" } }
    }
}

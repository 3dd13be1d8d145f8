package com.talsatro.nortevan.notifications

import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.home.notifications.NotificationsHistoryActivity
import com.talsatro.nortevan.home.notifications.details.NotificationDetailsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.ZonedDateTime

/** Job 65: a message opened from the history shows its details and is then read. */
@RunWith(ServerRunner::class)
class NotificationDetailsTest {

    @Test
    fun anOpenedMessageShowsAndIsRead() {
        // the welcome message was sent three days ago
        ServerRunner.server.update("pushNotifications", 400, mapOf("sentAt" to ZonedDateTime.now().minusDays(3).minusHours(1).toOffsetDateTime().toString()))
        val driver = AppDriver().loggedInAt(Screen.NOTIFICATIONS)
        val history = driver.waitFor(NotificationsHistoryActivity::class)
        driver.until { "Welcome" in driver.texts() }
        // the row takes the tap
        (driver.find<android.widget.TextView> { it.text == "Welcome" }!!.parent as View).performClick()
        driver.waitFor(NotificationDetailsActivity::class)
        driver.until { "Your membership is active." in driver.texts() }
        assertTrue(driver.dump(), driver.texts().containsAll(listOf("Welcome", "3 days ago")))
        // back in the history, nothing is left unread
        driver.step()
        driver.until { history.findViewById<View>(R.id.markAsReadButton).visibility == View.GONE }
    }
}

/*
 * Writes the welcome message's sending time on the test server and opens the history from Home. It
 * checks the member's messages, the elapsed time shown and the mark-all-read button, and a second
 * test writes that time under another offset.
 */
package com.talsatro.nortevan.notifications

import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.until
import com.talsatro.nortevan.home.notifications.NotificationsHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.ZoneOffset
import java.time.ZonedDateTime

/** Job 64: Home's notifications button opens the history of the member's messages from the club's server; all are marked read. */
@RunWith(ServerRunner::class)
class NotificationsHistoryTest {

    @Test
    fun theMessagesShowAndAreAllMarkedRead() {
        // the welcome message was sent three days ago
        ServerRunner.server.update("pushNotifications", 400, mapOf("sentAt" to ZonedDateTime.now().minusDays(3).minusHours(1).toOffsetDateTime().toString()))
        val driver = AppDriver().onHome()
        driver.clickText(driver.current.getString(R.string.button_notifications_button))
        driver.waitFor(NotificationsHistoryActivity::class)
        driver.until { "Welcome" in driver.texts() }
        val texts = driver.texts()
        assertTrue(driver.dump(), texts.containsAll(listOf("Welcome", "Your membership is active.", "New class")))
        assertFalse("another member's message", "Your charge is due." in texts)
        // Three days and one hour back must read "3 days ago"; the extra hour keeps the time clear
        // of the boundary between 2 and 3 days as the test runs.
        assertTrue(driver.dump(), "3 days ago" in texts)
        val markAll = driver.current.findViewById<View>(R.id.markAsReadButton)
        assertEquals("one message unread", View.VISIBLE, markAll.visibility)
        driver.click(R.id.markAsReadButton)
        driver.until { markAll.visibility == View.GONE }
    }

    @Test
    fun aMessageSentUnderAnotherOffsetShowsItsElapsedTime() {
        // sent two hours ago, its time written with an offset five hours away from the device's
        val offset = ZoneOffset.ofHours(if (ZonedDateTime.now().offset.totalSeconds > 0) -5 else 5)
        // A positive device offset gets -5 hours and any other gets +5, so the written offset
        // always differs from the device's; a device on UTC+2, for example, sees the time written
        // at UTC-5.
        ServerRunner.server.update("pushNotifications", 400, mapOf("sentAt" to ZonedDateTime.now().minusHours(2).minusMinutes(10).withZoneSameInstant(offset).toOffsetDateTime().toString()))
        val driver = AppDriver().onHome()
        driver.clickText(driver.current.getString(R.string.button_notifications_button))
        driver.waitFor(NotificationsHistoryActivity::class)
        driver.until { "Welcome" in driver.texts() }
        // Two hours and ten minutes must show as "2 hours ago"; reading the time without its
        // offset would put it five hours off.
        assertTrue(driver.dump(), "2 hours ago" in driver.texts())
    }
}

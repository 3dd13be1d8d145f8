package com.talsatro.nortevan.membership

import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 12, e-mail not confirmed: a member whose e-mail waits for its confirmation (the login's
 * answer says so) sees the confirmation view on the membership screen, and "resend" asks the server
 * to send the activation link again.
 */
@RunWith(ServerRunner::class)
class EmailNotConfirmedTest {

    private fun shownViews(driver: AppDriver): List<Int> =
        driver.all<View>().map { it.id }.filter {
            it in listOf(R.id.emailNotConfirmedView, R.id.membershipFoundView, R.id.membershipNotFoundView, R.id.multipleMembershipsFoundView)
        }

    private fun until(driver: AppDriver, test: () -> Boolean) {
        repeat(200) { if (test()) return; driver.step() }
    }

    @Test
    fun confirmationViewShowsAndResendsTheLink() {
        val driver = AppDriver().login("new@example.com")
        driver.waitFor(MembershipActivity::class)
        until(driver) { R.id.emailNotConfirmedView in shownViews(driver) && "new@example.com" in driver.texts() }
        assertEquals(listOf(R.id.emailNotConfirmedView), shownViews(driver))
        assertTrue(driver.texts().toString(), "new@example.com" in driver.texts())

        driver.clickText(driver.current.getString(R.string.button_resend_password_resend_button))
        val me = { ServerRunner.server.records("accounts").first { it["email"] == "new@example.com" } }
        until(driver) { me()["confirmationSentAt"] != null }
        assertTrue(me()["confirmationSentAt"] != null)
    }
}

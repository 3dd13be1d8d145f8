/*
 * Launches the app with a screen-identifier extra, as a push message would, and expects the reset
 * screen for former social-login users. Typing an e-mail and tapping resend must set that
 * account's passwordResetRequestedAt on the server. Only then is the success screen with its text
 * expected.
 */
package com.talsatro.nortevan.login

import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.resetPasswordFacebook.ResetPasswordFacebookActivity
import com.talsatro.nortevan.login.resetPasswordSuccess.ResetPasswordSuccessActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 7: the reset screen of former Facebook users, opened by a push message's screen, sends the reset for the typed e-mail. */
@RunWith(ServerRunner::class)
class ResetPasswordFacebookTest {

    @Test
    fun resendSendsTheResetForTheTypedEmail() {
        // launch takes extra key-value pairs. This identifier makes the app open the reset screen
        // directly instead of Welcome.
        val driver = AppDriver().launch("businessObjectScreenIdentifier" to "RESET_PASSWORD_FB")
        driver.waitFor(ResetPasswordFacebookActivity::class)
        assertTrue(driver.dump(), driver.texts().any { it.startsWith("Logging in with Facebook is no longer available.") })
        driver.type(R.id.resendPasswordEmail, "marta@example.com").click(R.id.resendPasswordResendButton)
        // The address was typed on this screen, so the server record proves the request used the
        // typed e-mail.
        driver.until { ServerRunner.server.account("marta@example.com")!!["passwordResetRequestedAt"] != null }
        driver.waitFor(ResetPasswordSuccessActivity::class)
        assertTrue(driver.dump(), "Check your e-mail" in driver.texts())
    }
}

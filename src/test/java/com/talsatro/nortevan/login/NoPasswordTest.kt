/*
 * Launches the app and enters, on the e-mail screen, an account that has no password. The
 * no-password screen must echo that address. Its send-link button has to set the account's
 * passwordResetRequestedAt on the server before the success screen is expected.
 */
package com.talsatro.nortevan.login

import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.email.EmailActivity
import com.talsatro.nortevan.login.noPassword.NoPasswordActivity
import com.talsatro.nortevan.login.resetPasswordSuccess.ResetPasswordSuccessActivity
import com.talsatro.nortevan.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 5: the e-mail check of an account with no password yet leads to sending it a login link. */
@RunWith(ServerRunner::class)
class NoPasswordTest {

    @Test
    fun noPasswordSendsALoginLink() {
        val driver = AppDriver().launch()
        driver.waitFor(WelcomeActivity::class)
        driver.click(R.id.welcomeLoginButton).waitFor(EmailActivity::class)
        driver.typeInto(0, "nopassword@example.com").clickText(driver.current.getString(R.string.button_confirm_button))
        val screen = driver.waitFor(NoPasswordActivity::class)
        // One step lets the screen fill in its e-mail text before the text is read.
        driver.step()
        assertEquals("nopassword@example.com", screen.findViewById<TextView>(R.id.noPasswordEmailText).text.toString())
        driver.click(R.id.noPasswordSendLinkButton)
        // !! fails at once if the seeded account is missing. Waiting on the server record shows
        // the request really reached the server, not only that the screen moved on.
        driver.until { ServerRunner.server.account("nopassword@example.com")!!["passwordResetRequestedAt"] != null }
        driver.waitFor(ResetPasswordSuccessActivity::class)
    }
}

/*
 * Drives the app from Welcome through the e-mail and password screens to the reset screen, checks
 * that the e-mail typed first is already in the reset form, submits it, and waits until the test
 * server's account records the reset request before the success screen.
 */
package com.talsatro.nortevan.login

import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.email.EmailActivity
import com.talsatro.nortevan.login.password.PasswordActivity
import com.talsatro.nortevan.login.resetPassword.ResetPasswordActivity
import com.talsatro.nortevan.login.resetPasswordSuccess.ResetPasswordSuccessActivity
import com.talsatro.nortevan.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Job 7: "forgot password" on the password screen sends a reset mail for the given e-mail. */
@RunWith(ServerRunner::class)
class ResetPasswordTest {

    @Test
    fun resetPasswordSendsTheMail() {
        val driver = AppDriver().launch()
        driver.waitFor(WelcomeActivity::class)
        driver.click(R.id.welcomeLoginButton).waitFor(EmailActivity::class)
        driver.typeInto(0, "marta@example.com").clickText(driver.current.getString(R.string.button_confirm_button))
        driver.waitFor(PasswordActivity::class)
        driver.clickText(driver.current.getString(R.string.android_reset_password_title))
        val screen = driver.waitFor(ResetPasswordActivity::class)
        // The e-mail must reach this field from the first screen without being typed again, so the
        // form is read only after the driver has stepped.
        driver.step()
        assertEquals("marta@example.com", screen.findViewById<TextView>(R.id.emailInput).text.toString())
        driver.click(R.id.submitButton)
        // This polls the server's record for the account; the !! fails the test if the server
        // holds no such account.
        driver.until { ServerRunner.server.account("marta@example.com")!!["passwordResetRequestedAt"] != null }
        driver.waitFor(ResetPasswordSuccessActivity::class)
    }
}

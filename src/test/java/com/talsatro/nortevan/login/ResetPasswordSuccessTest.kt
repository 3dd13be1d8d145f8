/*
 * Reaches the reset-sent screen through the e-mail, password and reset screens, then checks its
 * three actions in order. Open mail app starts an intent with the email-app category once a mail
 * app is registered. Resend changes passwordResetRequestedAt away from the value stored by the
 * first request. Back then returns to the e-mail screen. The first timestamp is read before resend
 * so that the wait can recognise the new request.
 */
package com.talsatro.nortevan.login

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.email.EmailActivity
import com.talsatro.nortevan.login.password.PasswordActivity
import com.talsatro.nortevan.login.resetPassword.ResetPasswordActivity
import com.talsatro.nortevan.login.resetPasswordSuccess.ResetPasswordSuccessActivity
import com.talsatro.nortevan.welcome.WelcomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job 8: the reset mail sent screen opens the mail app, sends the mail again and goes back to the login. */
@RunWith(ServerRunner::class)
class ResetPasswordSuccessTest {

    @Test
    fun openMailAppResendAndBack() {
        val driver = AppDriver().launch()
        driver.waitFor(WelcomeActivity::class)
        driver.click(R.id.welcomeLoginButton).waitFor(EmailActivity::class)
        driver.typeInto(0, "marta@example.com").clickText(driver.current.getString(R.string.button_confirm_button))
        driver.waitFor(PasswordActivity::class)
        driver.clickText(driver.current.getString(R.string.android_reset_password_title)).waitFor(ResetPasswordActivity::class)
        // One step lets the reset screen finish starting before submit is clicked.
        driver.step()
        driver.click(R.id.submitButton).waitFor(ResetPasswordSuccessActivity::class)
        assertTrue(driver.dump(), driver.texts().containsAll(listOf("We sent you a link to reset your password.", "Did not get the email?")))
        // The value from the first reset request, kept for comparison after resend.
        val firstMail = ServerRunner.server.account("marta@example.com")!!["passwordResetRequestedAt"]

        // A mail app on the device.
        val mailApp = ComponentName("mail.example", "mail.example.Inbox")
        // The mail app is registered with MAIN and the APP_EMAIL and DEFAULT categories, so an
        // intent for an email app can resolve to it.
        shadowOf(driver.current.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(driver.current.packageManager).addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
            addCategory(Intent.CATEGORY_DEFAULT)
        })
        driver.current.findViewById<android.view.View>(R.id.resetPasswordSuccessOpenMailApp).performClick()
        // startedIntent polls for the next started intent; the check is only on its category.
        assertTrue(startedIntent().hasCategory(Intent.CATEGORY_APP_EMAIL))

        // The short pause lets the clock move on, so the resent request's timestamp can differ
        // from firstMail and the wait below can see it.
        Thread.sleep(5)
        driver.clickText(driver.current.getString(R.string.button_resend_password_resend_button))
        driver.until { ServerRunner.server.account("marta@example.com")!!["passwordResetRequestedAt"] != firstMail }

        // Back from the success screen goes straight to the e-mail screen, past the password and
        // reset screens.
        driver.back()
        driver.waitFor(EmailActivity::class)
    }
}

/*
 * Two login tests, each starting from a fresh launch. The first follows dialogs through the shadow
 * list of shown dialogs. No dialog may show on Welcome, and exactly one shows once the e-mail
 * screen opens. Its confirm button closes it and stores the dismissal in Preferences, and a second
 * visit to the e-mail screen must add no dialog at all. The second test enters the seeded e-mail,
 * reaches the password screen and checks that the reset screen's submit button shows the reset
 * title's string.
 */
package com.talsatro.nortevan.login

import android.app.Dialog
import android.widget.TextView
import app.settings.Preferences
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.email.EmailActivity
import com.talsatro.nortevan.login.password.PasswordActivity
import com.talsatro.nortevan.login.resetPassword.ResetPasswordActivity
import com.talsatro.nortevan.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Job 9: the "Facebook login disabled" notice on the first Login screen; and the reset screen's button word. */
@RunWith(ServerRunner::class)
class FacebookNoticeTest {

    /**
     * getShownDialogs keeps dialogs that were shown earlier, so filtering on isShowing leaves only
     * those still open.
     */
    private fun shown(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    @Test
    fun theNoticeShowsOnceAndItsDismissalIsKept() {
        val app = RuntimeEnvironment.getApplication()
        val driver = AppDriver().launch()
        driver.waitFor(WelcomeActivity::class)
        assertTrue(shown().isEmpty())
        driver.click(R.id.welcomeLoginButton).waitFor(EmailActivity::class)
        driver.until { shown().isNotEmpty() }
        // single fails if more than one dialog is open, so the notice has to be the only one.
        val dialog = shown().single()
        val texts = driver.texts(dialog.window!!.decorView)
        assertTrue(texts.toString(), app.getString(R.string.facebook_disabled_dialog_title) in texts)
        dialog.findViewById<TextView>(R.id.confirmButton).performClick()
        driver.until { shown().isEmpty() }
        // The dismissal is checked where it is stored, not only on screen; the second visit below
        // relies on it being saved.
        driver.until { Preferences(app).facebookDisabledDialogDismissed.value == true }

        // The Login screen again: no notice.
        val count = ShadowDialog.getShownDialogs().size
        driver.back().waitFor(WelcomeActivity::class)
        driver.click(R.id.welcomeLoginButton).waitFor(EmailActivity::class)
        // Twenty steps give the e-mail screen time to show a dialog if it were going to.
        repeat(20) { driver.step() }
        // The count covers every dialog ever shown. A notice that opened and closed again would
        // still raise it, so an equal count means none was shown.
        assertEquals(count, ShadowDialog.getShownDialogs().size)
        assertTrue(shown().isEmpty())
    }

    @Test
    fun theResetPasswordButtonHasItsWord() {
        val driver = AppDriver().launch()
        driver.waitFor(WelcomeActivity::class)
        driver.click(R.id.welcomeLoginButton).waitFor(EmailActivity::class)
        driver.typeInto(0, "anna@example.com").clickText(driver.current.getString(R.string.button_confirm_button))
        driver.waitFor(PasswordActivity::class)
        driver.clickText(driver.current.getString(R.string.android_reset_password_title))
        val screen = driver.waitFor(ResetPasswordActivity::class)
        assertEquals(screen.getString(R.string.android_reset_password_title), screen.findViewById<TextView>(R.id.submitButton).text.toString())
    }
}

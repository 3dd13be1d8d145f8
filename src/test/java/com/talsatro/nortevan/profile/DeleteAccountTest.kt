/*
 * Logs in on the profile screen, taps remove account and confirms in the dialog by the button's
 * string-resource text. It then checks that the server logged a DELETE /account request.
 */
package com.talsatro.nortevan.profile

import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.ServerRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** Job 11: removing the account asks for confirmation, then the server gets the deletion request. */
@RunWith(ServerRunner::class)
class DeleteAccountTest {

    @Test
    fun theConfirmedDeletionReachesTheServer() {
        val driver = AppDriver()
        val profile = driver.loggedInAt(Screen.PROFILE).waitFor(ProfileActivity::class)
        // Steps the driver five times before clicking, giving the profile screen time to settle.
        repeat(5) { driver.step() }
        driver.click(R.id.removeAccountBtn)
        // This is Robolectric's most recently created dialog; if none was created it is null,
        // which the assertion reports.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("no confirmation dialog", dialog != null && dialog.isShowing)
        val confirm = profile.getString(R.string.android_delete_account_dialog_confirm_button)
        // The search is limited to the dialog's decor view, and on failure that view's dump goes
        // into the error message.
        val button = driver.find<TextView>(dialog.window!!.decorView) { it.text?.toString() == confirm }
            ?: throw AssertionError("no \"$confirm\" in the dialog:\n" + driver.dump(dialog.window!!.decorView))
        button.performClick()
        // Twenty steps give the deletion request time to be sent before the request log is
        // checked.
        repeat(20) { driver.step() }
        assertTrue(ServerRunner.server.requests.toString(), "DELETE /account" in ServerRunner.server.requests)
    }
}

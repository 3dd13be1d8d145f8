/*
 * Opens the change-password screen and checks that it shows the member's address. It then taps
 * send and reads the server's account record: the reset timestamp goes from unset to set, and the
 * send button ends up disabled.
 */
package com.talsatro.nortevan.settings

import android.widget.Button
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.profile.settings.password.ChangePasswordActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 61: change the password: the club's server mails the change link to the member's address. */
@RunWith(ServerRunner::class)
class ChangePasswordTest {

    @Test
    fun theChangeMailIsSentToTheMembersAddress() {
        val driver = AppDriver().loggedInAt(Screen.CHANGE_PASSWORD)
        driver.waitFor(ChangePasswordActivity::class)
        driver.steps()
        assertTrue(driver.dump(), driver.texts().any { "anna@example.com" in it })
        // Asserting null before the tap proves that the later timestamp comes from this request
        // and not from seeded data.
        assertNull(ServerRunner.server.account("anna@example.com")!!["passwordResetRequestedAt"])
        driver.click(R.id.changePasswordSendButton).steps()
        assertNotNull("the server mailed anna", ServerRunner.server.account("anna@example.com")!!["passwordResetRequestedAt"])
        // A disabled button keeps a second tap from sending another request.
        assertFalse("no second request", driver.current.findViewById<Button>(R.id.changePasswordSendButton).isEnabled)
    }
}

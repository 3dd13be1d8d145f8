/*
 * An e-mail the server does not know leads from the e-mail screen to the registration form. The
 * form is filled by field index and submitted. The test waits until the server holds the new
 * account, then checks its stored first name, last name and password. Last it checks that the
 * membership screen opens and that the server has a session for the address.
 */
package com.talsatro.nortevan.login

import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.email.EmailActivity
import com.talsatro.nortevan.membership.MembershipActivity
import com.talsatro.nortevan.registration.RegistrationActivity
import com.talsatro.nortevan.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 6: an unknown e-mail leads to the registration form, which creates the account. */
@RunWith(ServerRunner::class)
class RegistrationTest {

    @Test
    fun registrationCreatesTheAccount() {
        val driver = AppDriver().launch()
        driver.waitFor(WelcomeActivity::class)
        driver.click(R.id.welcomeLoginButton).waitFor(EmailActivity::class)
        driver.typeInto(0, "kasia@example.com").clickText(driver.current.getString(R.string.button_confirm_button))
        driver.waitFor(RegistrationActivity::class)
        // One step lets the form lay out its fields before typeInto picks them by index 0 to 3:
        // first name, last name, e-mail and password.
        driver.step()
        driver.typeInto(0, "Kasia").typeInto(1, "Nowak").typeInto(2, "kasia@example.com").typeInto(3, "Secret123")
        driver.click(R.id.registrationRegisterButton)
        // account gives null until the registration request lands, and until keeps stepping the
        // app up to then.
        driver.until { ServerRunner.server.account("kasia@example.com") != null }
        val account = ServerRunner.server.account("kasia@example.com")!!
        assertEquals("Kasia", account["firstName"])
        assertEquals("Nowak", account["lastName"])
        assertEquals("Secret123", account["password"])
        // Registered and logged in: the membership screen (the e-mail is not confirmed yet).
        driver.waitFor(MembershipActivity::class)
        // Registering also logs in: the server holds a session for the new address.
        assertTrue(ServerRunner.server.hasSession("kasia@example.com"))
    }
}

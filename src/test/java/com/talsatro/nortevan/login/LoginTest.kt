/*
 * Both tests log in through AppDriver.login. With the seeded account and its password the app
 * reaches Home, and the server holds a session for that e-mail. With a wrong password the app
 * stays on the password screen, showing the server's message and an error on the field.
 */
package com.talsatro.nortevan.login

import com.google.android.material.textfield.TextInputLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.AppDriver
import com.talsatro.nortevan.ServerRunner
import com.talsatro.nortevan.login.password.PasswordActivity
import com.talsatro.nortevan.home.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Jobs 3 and 4: the e-mail check leads to the password, and the password logs in. */
@RunWith(ServerRunner::class)
class LoginTest {

    @Test
    fun theEmailCheckAsksForThePasswordWhichLogsIn() {
        val driver = AppDriver().login()
        driver.waitFor(HomeActivity::class)
        assertTrue(ServerRunner.server.hasSession("anna@example.com"))
    }

    @Test
    fun aWrongPasswordShowsTheServersRefusal() {
        val driver = AppDriver().login(password = "wrong")
        // Twenty steps let the refused request come back before the screen is checked; waitFor
        // alone could pass before any reply arrives.
        repeat(20) { driver.step() }
        val screen = driver.waitFor(PasswordActivity::class)
        assertTrue(driver.dump(), "Log in with your e-mail and password." in driver.texts())
        // error is nullable; comparing with true treats a missing error as a failure.
        assertTrue(screen.findViewById<TextInputLayout>(R.id.passwordLayout).error?.isNotBlank() == true)
    }
}

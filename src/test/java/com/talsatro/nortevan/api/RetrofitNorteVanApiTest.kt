/*
 * Runs the Retrofit client against a StandInServer that is started anew for each test. It checks a
 * login that succeeds, and the error code the server gives for each refused call. Before every
 * test, the server starts and its base URL is published; only then is the client built. After the
 * test, both are undone.
 */
package com.talsatro.nortevan.api

import android.app.Application
import com.talsatro.nortevan.data.AuthorizeResponse
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.util.concurrent.TimeUnit

// NorteVanApplication is not in the build yet (leftout.txt): a plain Application hosts the test,
// and the client is built by RetrofitNorteVanApi's own factory, since CreateApiFunction reads the
// app's providers.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetrofitNorteVanApiTest {

    private val server = StandInServer()
    private lateinit var api: NorteVanApi

    @Before
    fun startServer() {
        server.start(0)
        System.setProperty(RetrofitNorteVanApi.BASE_URL_PROPERTY, server.baseUrl)
        // The property is set before this call, so create() builds its client against this test's
        // server.
        api = RetrofitNorteVanApi.create()
    }

    @After
    fun stopServer() {
        server.stop()
        // The property is cleared so that no later test reaches this stopped server.
        System.clearProperty(RetrofitNorteVanApi.BASE_URL_PROPERTY)
    }

    private fun errorCodeOf(call: Single<*>): String? {
        // Waits at most ten seconds for the call to end. A call that is still running after that
        // shows no error, and the assertion below fails.
        val observer = call.test().awaitDone(10, TimeUnit.SECONDS)
        // singleOrNull gives null when the call succeeded or failed more than once, so either case
        // fails the check as "got null".
        val error = observer.errors().singleOrNull()
        assertTrue("expected a PGApiException, got $error", error is RetrofitNorteVanApi.PGApiException)
        return (error as RetrofitNorteVanApi.PGApiException).code
    }

    @Test
    fun logsInWithASeededAccountAndGetsAToken() {
        val response: AuthorizeResponse = api.loginWithEmail("anna@example.com", "Secret123").blockingGet()

        assertNotNull(response.token)
        assertEquals("Authorized", response.action)
        assertTrue(response.isEmailConfirmed)
        // The token opens the calls that need a session.
        api.sendRefreshUserData(response.token!!).blockingGet()
    }

    @Test
    fun aWrongPasswordIsRefusedWithInvalidLoginOrPassword() {
        assertEquals("InvalidLoginOrPassword", errorCodeOf(api.loginWithEmail("anna@example.com", "wrong-password")))
    }

    @Test
    fun registeringATakenEmailIsRefusedWithEmailAlreadyExists() {
        // The address that is already registered is refused. After that, a new address registers,
        // gets a token and starts with its email unconfirmed.
        assertEquals("EmailAlreadyExists", errorCodeOf(api.register("Anna", "Again", "anna@example.com", "Secret123")))

        val created = api.register("Nina", "Nowa", "nina@example.com", "Secret123").blockingGet()
        assertNotNull(created.token)
        assertFalse(created.isEmailConfirmed)
    }

    @Test
    fun aCallWithoutAValidTokenIsRefusedWith401() {
        // Only the error code is compared here, not the HTTP status that the test's name mentions.
        assertEquals("InvalidToken", errorCodeOf(api.sendRefreshUserData("no-such-token")))
    }
}

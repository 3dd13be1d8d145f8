/*
 * Holds the one-argument lambdas of the authentication flows, chosen by caseIndex and cast at run
 * time, so a wrong argument type throws a ClassCastException. Many branches ignore their input and
 * return a fixed true, false, Unit or empty OptionalValue, but the cast still runs, so the input
 * must have the expected type. The other branches read tokens, error codes and authorization
 * actions, and build navigation and notification values. Two of them resolve localized strings
 * against the current activity or, failing that, the application, after calling
 * AppProviders.initialize().
 */
package app.output

import android.content.ContextWrapper
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.AuthorizeResponse
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.entitiesendpoint.responses.AccountAuthorizationGoApiDto
import com.talsatro.nortevan.entitiesendpoint.responses.VerifyEmailGoApiDto
import com.nortevan.perfectgymgo2.babelgroup.R
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.OptionalValue
import app.wiring.AppProviders
import app.strings.StringResolver
import app.result.ActionResult
import failures.ApiFailure
import app.result.AuthFailure
import app.result.ErrorResult
import app.results.ResetFailure

/** One-argument functions; [caseIndex] selects which one is run. */
class SingleArgFunctions(val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Indexes not listed, including negative ones, reach the last branch, which expects an
     * AuthFailure and returns false.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val token = p1 as OptionalValue<*>
                // True only when the holder contains a token.
                token.value != null
            }
            1 -> {
                val p = p1 as Unit
                OptionalValue(null)
            }
            2 -> {
                val b = p1 as AppEvent.User.Auth.Logout
                OptionalValue(null)
            }
            3 -> {
                val e = p1 as ErrorResult
                Unit
            }
            4 -> {
                val p3 = p1 as ActionResult
                // True only when the result's value equals the PASSWORD_FB action.
                p3.value == VerifyEmailGoApiDto.Action.PASSWORD_FB.action
            }
            5 -> {
                val a = p1 as ApiFailure
                // initialize is called before provideApplication is read below; resolve gets an
                // empty argument array and a count of 0.
                AppProviders.initialize()
                val args = arrayOf<Any?>()
                // Prefer the current activity, fall back to the application
                val context: ContextWrapper = CurrentActivityHolder.context
                    ?: AppProviders.provideApplication.application
                StringResolver.resolve(args, args.size, context, R.string.android_no_email_address)
            }
            6 -> {
                val it = p1 as String
                // Accepts every String; in branches that return a fixed true or false, the cast is
                // the only check.
                true
            }
            7 -> {
                val emptyResponse = p1 as AuthFailure
                false
            }
            8 -> {
                val b = p1 as AppEvent.User.Auth.Register
                true
            }
            9 -> {
                val a = p1 as AppEvent.User.Auth.Login
                true
            }
            10 -> {
                val e = p1 as AppEvent.User.Auth.Register
                // Wraps the registration email in a holder for the steps that read it.
                val email = e.email
                OptionalValue(email)
            }
            11 -> {
                val localUserState = p1 as String
                true
            }
            12 -> {
                val uiState = p1 as AuthFailure
                false
            }
            13 -> {
                val b = p1 as AppEvent.User.Auth.Logout
                Unit
            }
            14 -> {
                val event = p1 as AppEvent.User.Auth.ResendConfirmationLink
                true
            }
            15 -> {
                val failure = p1 as ResetFailure
                false
            }
            16 -> {
                val s = p1 as AuthFailure
                false
            }
            17 -> {
                val event = p1 as AppEvent.User.Auth.JoinOnline
                // Passes the event's link on unchanged.
                event.link
            }
            18 -> {
                val payment = p1 as AuthFailure
                Unit
            }
            19 -> {
                val a = p1 as ErrorResult
                // Only the error code AccountNotFound gives false; every other code gives true.
                a.errorCode != "AccountNotFound"
            }
            20 -> {
                // The value must be an AuthorizeResponse; the result is false only while its
                // action equals the waitingForEmailConfirmation value.
                val f = p1 as ActionResult
                (f.value as AuthorizeResponse).action != AccountAuthorizationGoApiDto.Action.waitingForEmailConfirmation.value
            }
            21 -> {
                val s = p1 as OptionalValue<*>
                OptionalValue(null)
            }
            22 -> {
                // The token is wrapped even when null, which gives an empty holder.
                val e = p1 as ActionResult
                (e.value as AuthorizeResponse).token.let { OptionalValue(it) }
            }
            23 -> {
                val token = p1 as OptionalValue<*>
                // The holder must contain a String or null, otherwise the cast throws.
                Token(token.value as String?)
            }
            24 -> {
                val result = p1 as ActionResult
                AppProviders.initialize()
                val args = arrayOf<Any?>()
                // Prefer the current activity, fall back to the application
                val context: ContextWrapper = CurrentActivityHolder.context
                    ?: AppProviders.provideApplication.application
                // Uses the same context lookup as branch 5; Notify gets the resolved success text
                // and null.
                Notify(StringResolver.resolve(args, args.size, context, R.string.android_resend_email_succeded), null)
            }
            25 -> {
                val _0 = p1 as Pair<*, *>
                // Navigates to the reset-password success screen whatever the pair holds.
                NavigateCommand(Screen.RESET_PASSWORD_SUCCESS, true, false)
            }
            26 -> {
                val a = p1 as Unit
                Idle
            }
            27 -> {
                val message = p1 as EmptyResponse
                // The EmptyResponse object itself is wrapped, not the argument.
                ActionResult(EmptyResponse)
            }
            28 -> {
                val p2 = p1 as AppEvent.User.Auth.ResetPassword
                true
            }
            else -> {
                val s = p1 as AuthFailure
                false
            }
        }
    }
}

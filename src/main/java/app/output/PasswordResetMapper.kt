/*
 * Maps password-reset input to a reactive result, choosing by caseId: 0 takes a ResetPassword
 * event and any other value takes an e-mail string. Both paths call the reset endpoint, map
 * success through ResetPasswordResult::lift and turn errors into results with
 * ResetPasswordResult::fromError, so a failed request ends as a value, not a stream error.
 */
package app.output

import app.result.ErrorResult
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.validate
import io.reactivex.Observable

class PasswordResetMapper(
    val resetPasswordEndpoint: ResetPasswordEndpoint,
    val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Input of the wrong type for the case throws a ClassCastException.
     */
    override fun invoke(input: Any?): Any? =
        when (caseId) {
            0 -> resetPassword(input as AppEvent.User.Auth.ResetPassword)
            else -> sendResetEmail(input as String)
        }

    private fun resetPassword(event: AppEvent.User.Auth.ResetPassword): Observable<out Any> {
        val email = event.email
        // An invalid e-mail is reported right away without calling the endpoint.
        return email
            .validate()
            ?.let { Observable.just(ErrorResult(it, null)) }
            ?: resetPasswordEndpoint(email)
                .map(ResetPasswordResult::lift)
                .toObservable()
                .onErrorReturn(ResetPasswordResult::fromError)
    }

    /**
     * No validation happens here, and the stream keeps the endpoint's mapped type without
     * toObservable.
     */
    private fun sendResetEmail(email: String) =
        resetPasswordEndpoint(email)
            .map(ResetPasswordResult::lift)
            .onErrorReturn(ResetPasswordResult::fromError)
}

/*
 * Turns the reset password success screen's events into actions and its busy flag into state.
 * Open-app clicks and ResetPasswordSuccessAction events are mapped directly. Resend clicks take
 * the latest email from the login output. The state is only a mapping of login.isBusy, so it emits
 * whenever that flag does and nothing else changes it.
 */
package app.wiring

import app.output.AppModelOutput
import app.pairing.PairingLambdas
import app.passwordsuccess.PasswordSuccessAdapter
import app.passwordsuccess.PasswordSuccessLambdas
import app.resetpassword2.ResetPasswordSuccessAction
import app.resetpassword2.ResetPasswordSuccessModelImpl
import app.resetpassword2.ResetPasswordSuccessNavAction
import app.resetpassword2.ResetPasswordSuccessStepAction
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to `resetPasswordSuccessModelImpl`: wires the app output and the screen's events
 * into a pair of (state stream, action stream).
 */
class ResetPasswordSuccessModel(
    arity: Int,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<AppModelOutput, Observable<Any>, Any?> {

    /**
     * Shared instance with arity 2, pointing at resetPasswordSuccessModelImpl on
     * ResetPasswordSuccessModelImpl.
     */
    companion object {
        @JvmField
        val X = ResetPasswordSuccessModel(
            2,
            ResetPasswordSuccessModelImpl::class.java,
            "resetPasswordSuccessModelImpl",
            "resetPasswordSuccessModelImpl(Lcom/talsatro/nortevan/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }

    override fun invoke(appModelOutput: AppModelOutput, events: Observable<Any>): Any? {
        val email = appModelOutput.login.email
        // The busy flag here is the one on the login output, not the app-level isBusy that
        // ResetPasswordModel reads.
        val isBusy = appModelOutput.login.isBusy
        val stepActions = (
            events.ofType(app.resetpassword2.ResetPasswordSuccessViewEvent.OpenAppButtonClick::class.java)).map(
            PasswordSuccessAdapter(16, PasswordSuccessLambdas(9)),
        )
        val successActions = (
            events.ofType(ResetPasswordSuccessAction::class.java)).map(
            PasswordSuccessAdapter(17, PasswordSuccessLambdas(10)),
        )
        // withLatestFrom drops any resend click that arrives before the email stream has emitted
        // once.
        val navigationActions = events.ofType(app.resetpassword2.ResetPasswordSuccessViewEvent.ResendButtonClick::class.java)
            .withLatestFrom(email, PasswordSuccessAdapter(18, PairingLambdas(25)))
        val state = isBusy.map(PasswordSuccessAdapter(19, PasswordSuccessLambdas(11)))
        // The three action sources merge as they arrive, with no ordering between them.
        val actions = Observable.merge(navigationActions, stepActions, successActions)
        return Pair(state, actions)
    }
}

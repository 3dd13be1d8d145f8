/*
 * Validates an email entered on the reset password screen and emits an action only for validations
 * that pass the filter. EmailProvided events are mapped and then validated. The state combines the
 * stored email, the latest validation result (seeded with an empty OptionalValue) and the busy
 * flag. It appears once both email and busy have emitted.
 */
package app.wiring

import app.combiners.StateCombiners
import app.navigation.OptionalValue
import app.navigation.cacheSubscribe
import app.output.AppModelOutput
import app.password.PasswordAdapter
import app.password.PasswordLambdas
import app.resetpassword.EmailProvided
import app.resetpassword.ResetPasswordModelImpl
import app.wiring.readers.g8.*
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to `resetPasswordModelImpl`: wires the app output and the screen's events
 * into a pair of (state stream, action stream).
 */
class ResetPasswordModel(
    arity: Int,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<AppModelOutput, Observable<Any>, Any?> {

    /**
     * Shared instance with arity 2, pointing at resetPasswordModelImpl on ResetPasswordModelImpl.
     */
    companion object {
        @JvmField
        val X = ResetPasswordModel(
            2,
            ResetPasswordModelImpl::class.java,
            "resetPasswordModelImpl",
            "resetPasswordModelImpl(Lcom/talsatro/nortevan/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }

    override fun invoke(appModelOutput: AppModelOutput, events: Observable<Any>): Any? {
        val email = appModelOutput.login.email
        val isBusy = appModelOutput.isBusy
        val emailEvents = (
            events.ofType(EmailProvided::class.java)).map(
            PasswordAdapter(PasswordLambdas(20), 8),
        ).cacheSubscribe()
        val validations = emailEvents.map(PasswordAdapter(PasswordLambdas(21), 9)).cacheSubscribe()
        // Every validation reaches the state, including ones the filter below rejects, so the
        // screen can show a result that produces no action.
        val state = Observable.combineLatest(
            email,
            validations.map(PasswordAdapter(PasswordLambdas(22), 10)).startWith(OptionalValue(null)),
            isBusy,
            StateCombiners(25)
        )
        // Only validations that pass this filter become actions. The others affect the state
        // alone.
        val acceptedValidations = validations.filter(PasswordAdapter(PasswordLambdas(23), 11))
        val actions = acceptedValidations.map(PasswordAdapter(PasswordLambdas(24), 12))
        return Pair(state, actions)
    }
}

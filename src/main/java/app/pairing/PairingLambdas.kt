package app.pairing

import com.talsatro.nortevan.appmodel.AppEvent
import io.reactivex.functions.BiFunction

/**
 * Pairs two values, as a Kotlin function or an RxJava combiner: an event with the latest state,
 * a request with the latest setting. [kind] tells the call sites apart; every kind pairs its
 * arguments in order, but 25: the reset mail's "resend" with the login's e-mail asks for the mail again.
 */
class PairingLambdas(val kind: Int) : (Any?, Any?) -> Any?, BiFunction<Any, Any, Any> {
    override fun invoke(first: Any?, second: Any?): Any? =
        if (kind == 25) AppEvent.User.Auth.ResetPassword(second as String) else Pair(first, second)

    override fun apply(first: Any, second: Any): Any = invoke(first, second)!!
}

/** Pairs two values in order, as an RxJava combiner; [kind] tells the call sites apart. */
class PairingFunctions(val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any = Pair(first, second)
}

package app.account.flow

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Hands a lambda of the account streams ([delegate]) to an RxJava 2 operator: [kind] 0 and 3 are
 * effect steps (the delegate gives the effect's stream), 1 and 2 combine two values (scan and
 * withLatestFrom), 4 maps one value.
 */
@Suppress("UNCHECKED_CAST")
class MultiFunctionAdapter(val kind: Int, val delegate: Any) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    override fun apply(value: Any): Any = (delegate as (Any?) -> Any?).invoke(value)!!

    override fun apply(first: Any, second: Any): Any = (delegate as (Any?, Any?) -> Any?).invoke(first, second)!!
}

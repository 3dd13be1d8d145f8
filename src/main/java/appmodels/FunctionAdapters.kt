package appmodels

import app.navigation.OptionalValue
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands a one-argument Kotlin function ([target]) to RxJava as a filter, or as a mapper whose
 * result may be absent: it comes wrapped in an OptionalValue, which the callers unwrap with
 * filterNotNull. [kind] tells the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class FunctionAdapters(val target: Any, val kind: Int) : Function<Any, OptionalValue<Any>>, Predicate<Any> {

    override fun apply(value: Any): OptionalValue<Any> = OptionalValue((target as (Any) -> Any?)(value))

    override fun test(value: Any): Boolean = (target as (Any) -> Any?)(value) as Boolean
}

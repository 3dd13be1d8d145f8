package model

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands a one-argument Kotlin function ([target]) to RxJava as a mapper or a filter; [kind] tells
 * the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class FunctionAdapter(val target: Any, val kind: Int) : Function<Any, Any>, Predicate<Any> {

    override fun apply(value: Any): Any = (target as (Any) -> Any)(value)

    override fun test(value: Any): Boolean = (target as (Any) -> Any?)(value) as Boolean
}

package app.actions

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin lambda to the Rx function types: one argument as a mapper or a filter, two or
 * three as a combiner. [id] only tells the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class ActionAdapter(val id: Int, private val lambda: Any) :
    Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any> {

    override fun apply(value: Any): Any = (lambda as (Any?) -> Any?).invoke(value)!!

    override fun test(value: Any): Boolean = (lambda as (Any?) -> Any?).invoke(value) as Boolean

    override fun apply(first: Any, second: Any): Any = (lambda as (Any?, Any?) -> Any?).invoke(first, second)!!

    override fun apply(first: Any, second: Any, third: Any): Any =
        (lambda as (Any?, Any?, Any?) -> Any?).invoke(first, second, third)!!
}

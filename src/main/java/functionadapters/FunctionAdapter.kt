package functionadapters

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin lambda to the Rx function types: one argument as a mapper or a filter, two as a
 * combiner. [id] only tells the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class FunctionAdapter(private val lambda: Any, val id: Int) :
    Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any> {

    override fun apply(value: Any): Any = (lambda as (Any?) -> Any?).invoke(value)!!

    override fun test(value: Any): Boolean = (lambda as (Any?) -> Any?).invoke(value) as Boolean

    override fun apply(first: Any, second: Any): Any = (lambda as (Any?, Any?) -> Any?).invoke(first, second)!!
}

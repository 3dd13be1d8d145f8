package adapters

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Adapts a Kotlin lambda to the Rx function types: one argument as a mapper, two as a combiner.
 * [id] only tells the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class FunctionAdapter(val id: Int, private val lambda: Any) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    override fun apply(value: Any): Any = (lambda as (Any?) -> Any?).invoke(value)!!

    override fun apply(first: Any, second: Any): Any = (lambda as (Any?, Any?) -> Any?).invoke(first, second)!!
}

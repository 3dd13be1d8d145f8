package common

import io.reactivex.functions.Function

/** Adapts a one-argument Kotlin lambda to an Rx mapper; [id] only tells the call sites apart. */
@Suppress("UNCHECKED_CAST")
class FunctionAdapter(val id: Int, private val lambda: Any) : Function<Any, Any> {
    override fun apply(value: Any): Any = (lambda as (Any?) -> Any?).invoke(value)!!
}

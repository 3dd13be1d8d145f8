package appmodels

import io.reactivex.functions.Function

/**
 * Hands one step of an app model ([delegate], a one-value Kotlin function) to a map or
 * switchMapSingle; [index] tells the call sites apart, and every one calls [delegate] the same way.
 */
class AppModelFunctions(val delegate: (Nothing) -> Any?, val index: Int) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = (delegate as (Any) -> Any)(value)
}

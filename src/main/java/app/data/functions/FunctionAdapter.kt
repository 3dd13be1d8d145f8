package app.data.functions

import io.reactivex.functions.Function

/**
 * Hands a one-argument Kotlin function to a stream operator that takes an io.reactivex Function
 * (a map over a stream or a Single): kind 0 applies [delegate] to each value.
 */
class FunctionAdapter(val delegate: (Nothing) -> Any?, val kind: Int) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = when (kind) {
        0 -> (delegate as (Any?) -> Any)(value)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}

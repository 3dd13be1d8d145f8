package app.rx

import io.reactivex.functions.Function

/**
 * Hands an Rx map step to a Kotlin function; [id] tells the call sites apart and does not change
 * what is done. The function must not give null, which Rx does not carry.
 */
class RxFunctionAdapter(val id: Int, val delegate: (Any?) -> Any?) : Function<Any, Any> {
    override fun apply(t: Any): Any = requireNotNull(delegate(t)) { "RxFunctionAdapter $id gave null" }
}

package app.wiring

import io.reactivex.functions.Predicate

/** A Boolean-valued function used as an RxJava filter; [kind] is the merged lambda's case, and every case tests the same way. */
class PredicateAdapter(val kind: Int, val target: (Any?) -> Any?) : Predicate<Any> {
    override fun test(value: Any): Boolean = target(value) as Boolean
}

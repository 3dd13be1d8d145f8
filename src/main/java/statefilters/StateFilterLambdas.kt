package statefilters

import io.reactivex.functions.BiPredicate

/** The state filters' comparisons, [kind] picking one. */
class StateFilterLambdas(val kind: Int) : BiPredicate<Any?, Any?> {

    /** Kind 25: two states are the same when equal, so an unchanged state is not sent again. */
    override fun test(previous: Any, current: Any): Boolean = when (kind) {
        25 -> previous == current
        else -> throw IllegalArgumentException("Unknown state filter $kind")
    }
}

package app.combine

import io.reactivex.functions.Function

/**
 * Combines the latest values of a list of streams (`combineLatest(sources, ListCombiner(kind))`);
 * [kind] picks how. Kind 11: the values are in-progress flags, and the result is whether any of
 * them is on.
 */
class ListCombiner(val kind: Int) : Function<Array<Any>, Boolean> {

    override fun apply(values: Array<Any>): Boolean = when (kind) {
        11 -> values.any { it as Boolean }
        else -> throw IllegalArgumentException("Unknown combiner kind $kind")
    }
}

package results

import io.reactivex.functions.BiFunction

/** The classes screen's result combiners; [kind] picks one: 21 pairs the products with the units. */
class ResultCombiners(val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any = when (kind) {
        21 -> Pair(first, second)
        else -> throw IllegalArgumentException("No combiner $kind")
    }
}

package selection

import io.reactivex.functions.BiFunction

/**
 * The classes screen's selection combiners; [kind] picks one: 20 joins the schedule inputs to the
 * latest refresh request (an OptionalValue, empty before the first refresh).
 */
class SelectionCombiners(val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any = when (kind) {
        20 -> Pair(first, second)
        else -> throw IllegalArgumentException("No combiner $kind")
    }
}

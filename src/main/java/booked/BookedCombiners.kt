package booked

import io.reactivex.functions.BiFunction

/** The classes screen's two-value combiners; [kind] picks one: 20 pairs the selected club with the user. */
class BookedCombiners(val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any = when (kind) {
        20 -> Pair(first, second)
        else -> throw IllegalArgumentException("No combiner $kind")
    }
}

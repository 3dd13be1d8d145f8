package km

import io.reactivex.functions.BiFunction

/** Combiners of two latest flags; [kind] picks the combiner. */
class d_2(val kind: Int) : BiFunction<Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any = when (kind) {
        // 21: the no-password screen is busy while the app is busy or the link request loads.
        21 -> first == true || second == true
        else -> Pair(first, second)
    }
}

package filtering

import io.reactivex.functions.BiFunction

/**
 * The classes screen's filter combiners; [kind] picks one: 21 joins the schedule paired with the
 * club and user to the selected profile, as a Triple (schedule, club and user, profile).
 */
class FilterCombiners(val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any = when (kind) {
        21 -> (first as Pair<*, *>).let { Triple(it.first, it.second, second) }
        else -> throw IllegalArgumentException("No combiner $kind")
    }
}

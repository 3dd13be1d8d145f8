package tuples

import io.reactivex.functions.BiFunction

/**
 * Two-value combiners of the screen models; [kind] picks one: 21 joins the selected date paired
 * with the club and user to the favourite class ids, as a Triple; 17 pairs the selected
 * notification with the notification list.
 */
class TupleCombiners(val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any = when (kind) {
        17 -> Pair(first, second)
        21 -> (first as Pair<*, *>).let { Triple(it.first, it.second, second) }
        else -> throw IllegalArgumentException("No combiner $kind")
    }
}

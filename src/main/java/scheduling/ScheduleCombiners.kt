package scheduling

import io.reactivex.functions.BiFunction

/**
 * The classes screen's schedule combiners; [kind] picks one: 21 joins the schedule inputs (schedule
 * with profile, and the profile filter) to the favourites, clubs and notification settings.
 */
class ScheduleCombiners(val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any = when (kind) {
        21 -> Pair(first, second)
        else -> throw IllegalArgumentException("No combiner $kind")
    }
}

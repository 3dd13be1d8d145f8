package extensions

import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.WithLocalStartEndDateTime

/** Finds the booked item whose time overlaps a class's time. */
object OverlapFinder {

    /**
     * The first of [candidates] whose time overlaps [item]'s, or null. Times that only touch
     * (one ends when the other starts) do not overlap; candidates without times are skipped.
     */
    @JvmStatic
    fun findOverlapping(item: WithLocalStartEndDateTime, candidates: List<*>): WithLocalStartEndDateTime? =
        candidates.filterIsInstance<WithLocalStartEndDateTime>().firstOrNull {
            it.startDateTime < item.endDateTime && item.startDateTime < it.endDateTime
        }

    /** The first of [candidates] overlapping the class of [classes]; see the other overload. */
    @JvmStatic
    fun findOverlapping(classes: FullClassesDetailsWithBookings, candidates: List<*>): WithLocalStartEndDateTime? =
        findOverlapping(classes.details, candidates)
}

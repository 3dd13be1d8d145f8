package app.support

import com.talsatro.nortevan.data.ClassesDetails
import java.time.LocalTime

/** A class counts as nearly full when this many places or fewer are still free. */
private const val LAST_SPOTS = 3

/** True while a limited class still has free places, but no more than [LAST_SPOTS]. */
fun ClassesDetails.hasLastSpots(): Boolean {
    val limit = attendeesLimit ?: return false
    val free = limit - attendeesCount
    return free in 1..LAST_SPOTS
}

/**
 * How full the class is, as read out to screen readers: "full", "5 of 20 places taken", or the
 * number of participants of a class without a limit.
 */
fun ClassesDetails.getFormattedStatus(): String {
    val limit = attendeesLimit ?: return "$attendeesCount participants"
    return if (attendeesCount >= limit) "full" else "$attendeesCount of $limit places taken"
}

/** [time] as short time text, the same as [LocalTime.formatShortTime]. */
fun formatShortTime(time: LocalTime): String = time.formatShortTime()

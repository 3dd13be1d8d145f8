package app.support

import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.TorreRexSlot
import com.talsatro.nortevan.data.WithLocalStartEndDateTime
import java.time.ZonedDateTime

/**
 * The first of [items] (booked trainings, or classes with their bookings) whose time overlaps
 * [slot], from its start for its duration; null when none does. Times that only touch do not
 * overlap.
 */
fun findForSlot(slot: TorreRexSlot, items: List<*>): Any? {
    val start = ZonedDateTime.parse(slot.startDateTime).toLocalDateTime()
    val end = start.plusMinutes(slot.durationInMinutes.toLong())
    return items.firstOrNull { item ->
        val times = (item as? FullClassesDetailsWithBookings)?.details ?: item as? WithLocalStartEndDateTime
        times != null && times.startDateTime < end && start < times.endDateTime
    }
}

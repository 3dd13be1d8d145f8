package flows

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings

/**
 * The class cancelling flow's confirmed step, chosen by [kind]: [startCancelling] pairs the class
 * with the family member (null for the member) whose booking is cancelled.
 */
class CancellingMapper(val startCancelling: Pair<*, *>, val kind: Int) : (Any?) -> Any {
    override fun invoke(confirmation: Any?): Any = when (kind) {
        1 -> {
            val details = startCancelling.first as FullClassesDetailsWithBookings
            val relationId = startCancelling.second as Long?
            // The booking of that person; a class without one throws.
            val booking = details.bookings.first { it.relationId == relationId }
            AppEvent.User.Classes.CancelBooking(booking.bookingId, details.details.id, relationId)
        }
        else -> throw IllegalArgumentException("CancellingMapper: no case $kind")
    }
}

/*
 * Two mappings bound to one booked training. Variant 0 turns a CancelDecision into a CancelBooking
 * event for its booking id, without reading confirmed. Any other variant turns Unit into a
 * CancelBookingScreen opened with a request for that id.
 */
package torrerex.booking

import canceltraining.CancelBookingScreen
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.BookedTorreRex

/** Mapping functions for a booked [training], selected by [variant]. */
class CancelBookingMapper(val training: BookedTorreRex, val variant: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any =
        when (variant) {
            0 -> {
                input as CancelDecision
                AppEvent.User.PersonalTrainings.CancelBooking(training.bookingId)
            }
            else -> {
                input as Unit
                CancelBookingScreen(CancelBookingRequest(training.bookingId))
            }
        }
}

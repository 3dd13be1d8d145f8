/*
 * Lets the cancel flow map each matched training straight into a ConfirmBooking screen state.
 */
package torrerex.booking

import com.talsatro.nortevan.data.BookedTorreRex

/** Constructor reference of [ConfirmBooking]. */
object ConfirmBookingConstructorRef : (BookedTorreRex) -> ConfirmBooking {
    override fun invoke(training: BookedTorreRex): ConfirmBooking = ConfirmBooking(training)
}

/*
 * Cancel-screen state pairing a booking result with the cancelled booking, printed with a Summary
 * prefix.
 */
package torrerex.booking

import com.talsatro.nortevan.data.BookedTorreRex
import result.BookingState

data class CancellationSummary(val result: BookingState<*>, val booking: BookedTorreRex) :
    CancelBookingScreenState() {
    override fun toString(): String = "Summary(result=$result, booking=$booking)"
}

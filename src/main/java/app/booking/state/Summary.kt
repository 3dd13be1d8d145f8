/*
 * Outcome pairing a booking result with class details and a booking that may be null.
 */
package app.booking.state

import app.booking.state.BookingState
import com.talsatro.nortevan.data.DbClassBooking
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings

data class Summary(val result: BookingState, val details: FullClassesDetailsWithBookings, val booking: DbClassBooking?) : BookingOutcome()

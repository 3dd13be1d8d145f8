/*
 * Booking outcome holding class details and an optional relation id.
 */
package app.booking.state

import com.talsatro.nortevan.data.FullClassesDetailsWithBookings

data class BookConfirmation(val detailsWithBookings: FullClassesDetailsWithBookings, val relationId: Long?) : BookingOutcome()

/*
 * Cancellation outcome; BookingDispatcher id 2 casts its mapped result to this type.
 */
package app.booking.state

import com.talsatro.nortevan.data.FullClassesDetailsWithBookings

data class CancelConfirmation(val detailsWithBookings: FullClassesDetailsWithBookings, val relationId: Long?) : BookingOutcome()

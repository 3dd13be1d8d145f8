/*
 * Start-cancelling action carrying class details; createBookingState selects these events by type.
 */
package app.booking.state

import com.talsatro.nortevan.data.FullClassesDetailsWithBookings

data class StartCancelling(val detailsWithBookings: FullClassesDetailsWithBookings, val relationId: Long?) : BookingAction.StartCancelling()

/*
 * Start-booking action carrying class details; createBookingState selects it by type.
 */
package app.booking.state

import com.talsatro.nortevan.data.FullClassesDetailsWithBookings

data class StartBooking(val detailsWithBookings: FullClassesDetailsWithBookings, val relationId: Long?) : BookingAction.StartBooking()

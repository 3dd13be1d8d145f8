package app.booking.state

import com.talsatro.nortevan.data.FullClassesDetailsWithBookings

/**
 * Action asking for the other participants of these class details; relationId may be null.
 */
data class OtherStates(val detailsWithBookings: FullClassesDetailsWithBookings, val relationId: Long?) : BookingAction()

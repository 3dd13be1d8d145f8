package app.booking.state

import com.talsatro.nortevan.data.FullClassesDetailsWithBookings

/**
 * Action that puts the user on the waiting list of these class details; relationId may be null.
 */
data class StartWaitlisting(val detailsWithBookings: FullClassesDetailsWithBookings, val relationId: Long?) : BookingAction()

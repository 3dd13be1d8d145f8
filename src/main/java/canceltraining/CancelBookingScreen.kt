package canceltraining

import torrerex.booking.CancelBookingRequest

/** Opens the cancel screen for the booking that [request] names. */
data class CancelBookingScreen(val request: CancelBookingRequest)

package app.model

/** Where a booking flow stands. */
sealed class BookingState2

/** The flow holds the booking [bookingId]. */
data class BookingWithId(val bookingId: Any?) : BookingState2()

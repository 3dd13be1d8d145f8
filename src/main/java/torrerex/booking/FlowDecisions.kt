package torrerex.booking

/** The answer to the booking dialog, under the name the mappers use. */
typealias BookingDecision = PtBookingUpdate

/** The answer to the cancel dialog, under the name the mappers use. */
typealias CancelDecision = PtBookingCancel

/** Asks to cancel the booked personal training [bookingId]. */
data class CancelBookingRequest(val bookingId: Long)

/** The booking flow waits for the server. */
object BookingInProgress : ClassesRouteState() {
    override fun toString(): String = "BookingInProgress"
}

/** The user declined the booking. */
object BookingDismissed : ClassesRouteState() {
    override fun toString(): String = "BookingDismissed"
}

/** The cancelling flow waits for the server. */
object CancellationInProgress : CancelBookingScreenState() {
    override fun toString(): String = "CancellationInProgress"
}

/** The user declined the cancelling. */
object CancellationDismissed : CancelBookingScreenState() {
    override fun toString(): String = "CancellationDismissed"
}

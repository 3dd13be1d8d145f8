package torrerex.booking

/** A booking of a personal training has finished. */
object BookingDone

/** A booking of a personal training was cancelled. */
object BookingCancelled

/** The cancelling flow has finished. */
object CancelDone

/** A booked personal training with this [bookingId] was cancelled. */
data class PtCancelledEvent(val bookingId: Long)

/** The answer to the cancel dialog: [confirmed] when the user agreed. */
data class PtBookingCancel(val confirmed: Boolean)

/** The answer to the booking dialog: [confirmed] when the user agreed. */
data class PtBookingUpdate(val confirmed: Boolean)

/** The answer to the cancelling dialog: [confirmed] when the user agreed. */
data class CancellingToggle(val confirmed: Boolean)

/** Whether a step of the flow is [loading]. */
data class LoadingState(val loading: Boolean)

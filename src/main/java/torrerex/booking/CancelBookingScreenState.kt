package torrerex.booking

/**
 * A state of the personal training cancelling flow: the confirmation ([ConfirmBooking]), the
 * [CancellationSummary] of the result, or a [FatalError].
 */
abstract class CancelBookingScreenState

/** The cancelling flow state, under the name the state holders use. */
typealias CancelState = CancelBookingScreenState

/** The cancellation failed for a reason the flow cannot show in a summary. */
object FatalError : CancelBookingScreenState() {
    override fun toString(): String = "FatalError"
}

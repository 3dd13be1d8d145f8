/*
 * Holds one immutable snapshot of the trainings screen that TrainingsView.render draws: the chosen
 * date and time, the list items, the booking, cancelling and overlap states, a busy flag and
 * whether products can be bought.
 */
package app.torrerex

import app.booking.state.BookingOutcome
import app.torrerex.booking.BookingState2
import torrerex.booking.CancelState
import torrerex.PtOverlapState
import java.time.LocalDateTime

data class State(
    val dateTime: LocalDateTime,
    val trainings: List<Any>,
    val classesBookingFlowState: BookingOutcome,
    val classesOverlappingData: ClassesOverlappingData?,
    val ptBookingFlowState: BookingState2,
    val ptCancellingFlowState: CancelState,
    val ptOverlappingInfo: PtOverlapState?,
    val isBusy: Boolean,
    val overlappingBoxState: PtOverlapState?,
    val cancellingFlowState: CancelState,
    val isProductsPurchaseAvailable: Boolean
)

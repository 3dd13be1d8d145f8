/*
 * Immutable screen state: list items, today's date, the cancel flow state and a busy flag.
 */
package app.booking

import java.time.LocalDate
import torrerex.booking.CancelState

data class State(
        val bookedTrainings: List<BookingItem>,
        val today: LocalDate,
        val cancellingFlowState: CancelState,
        val isBusy: Boolean
)

package app.booking

import com.talsatro.nortevan.data.BookedTorreRex
import torrerex.booking.CancelState
import java.time.LocalDate

/**
 * What the booked trainings screen shows: the member's booked personal trainings sorted by date,
 * today's date (for the "today" and "tomorrow" headers), the state of the cancelling dialog, and
 * whether a refresh runs.
 */
data class BiTransform(
    val trainings: List<BookedTorreRex>,
    val today: LocalDate,
    val state: CancelState?,
    val isBusy: Boolean,
)

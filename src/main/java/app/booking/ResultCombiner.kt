package app.booking

import java.time.LocalDate
import torrerex.booking.CancelState

/** Joins the booked trainings screen's parts into its [State]. */
class ResultCombiner : (Any?, Any?, Any?, Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(trainings: Any?, today: Any?, isBusy: Any?, cancelling: Any?): Any =
        State(trainings as List<BookingItem>, today as LocalDate, cancelling as CancelState, isBusy as Boolean)
}

package app.booking

import java.time.LocalDate
import torrerex.booking.CancelState

/** Joins the booked trainings screen's parts into what its view draws ([BiTransform]): the trainings of the rows. */
class ResultCombiner : (Any?, Any?, Any?, Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(trainings: Any?, today: Any?, isBusy: Any?, cancelling: Any?): Any =
        BiTransform((trainings as List<BookedTorreRexItem>).map { it.training }, today as LocalDate, cancelling as CancelState, isBusy as Boolean)
}

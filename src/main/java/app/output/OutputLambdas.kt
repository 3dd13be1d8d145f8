package app.output

import app.booking.BookedTorreRexItem
import com.talsatro.nortevan.data.BookedTorreRex
import java.time.LocalDate

/** The booked personal trainings model's combiners, chosen by [kind]. */
class OutputLambdas(val kind: Int) : (Any?, Any?) -> Any {
    override fun invoke(first: Any?, second: Any?): Any = when (kind) {
        // The booked trainings from [today] on, as list rows in the order they start.
        12 -> {
            val today = first as LocalDate
            (second as List<*>).map { it as BookedTorreRex }
                .filter { !it.endDateTime.toLocalDate().isBefore(today) }
                .sortedBy { it.startDateTime }
                .map { BookedTorreRexItem(it.startDateTime.toLocalDate(), it) }
        }
        else -> throw IllegalArgumentException("OutputLambdas: no case $kind")
    }
}

package nortevan.tasks

import app.classes.list.Booking
import com.talsatro.nortevan.classes.list.ClassesListView
import java.time.LocalDate
import java.util.concurrent.Callable

/**
 * Prepares a state of the classes list off the main thread: the rows to show, and the index of the
 * first row of [date] (-1 when no row is of that day, or there is no date).
 */
class PrepareItemsCallable(
    val view: ClassesListView,
    val items: List<Any>,
    val date: LocalDate?,
) : Callable<Pair<List<Booking>, Int>> {

    override fun call(): Pair<List<Booking>, Int> {
        val rows = items.filterIsInstance<Booking>()
        val index = if (date == null) -1 else rows.indexOfFirst { it.date == date }
        return Pair(rows, index)
    }
}

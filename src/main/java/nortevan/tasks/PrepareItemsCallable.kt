package nortevan.tasks

import app.classes.list.Booking
import app.classes.list.ClassesItem
import app.classes.list.DayItem
import com.talsatro.nortevan.classes.list.ClassesListView
import com.talsatro.nortevan.data.ClassesDetailsWithBookings
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale
import java.util.concurrent.Callable

/**
 * Prepares a state of the classes list off the main thread: the rows to show (each day's header,
 * then its classes, from the state's classes with their bookings), and the index of the first row
 * of [date] (-1 when no row is of that day, or there is no date).
 */
class PrepareItemsCallable(
    val view: ClassesListView,
    val items: List<Any>,
    val date: LocalDate?,
) : Callable<Pair<List<Booking>, Int>> {

    override fun call(): Pair<List<Booking>, Int> {
        val classes = items.filterIsInstance<FullClassesDetailsWithBookings>()
            .map { ClassesItem(ClassesDetailsWithBookings(it.details, it.bookings), it.details.isFavourite) }
            .sortedBy { it.details.details.startDateTime }
        val rows = items.filterIsInstance<Booking>() + classes.groupBy { it.date }.flatMap { (day, dayClasses) ->
            val header = DayItem(
                day, day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()),
                day.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
            )
            listOf<Booking>(header) + dayClasses
        }
        val index = if (date == null) -1 else rows.indexOfFirst { it.date == date }
        return Pair(rows, index)
    }
}

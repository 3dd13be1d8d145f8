package rows

import com.talsatro.nortevan.data.ClassesDetailsWithBookings
import java.time.LocalDate

/** The header row of one day of classes: the day, its label ("Today", a date ...) and the subtitle. */
data class RowValue(val date: LocalDate, val label: String, val subtitle: String)

/** The row of one class, keyed by the class [id]. */
data class RowDetails(val id: Long, val classWithBookings: ClassesDetailsWithBookings)

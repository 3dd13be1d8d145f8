package app.classes.list

import com.talsatro.nortevan.data.ClassesDetails
import java.time.LocalDate

/** What the classes list shows: the classes ([items]) around the day [date]. */
data class ClassesListState(val date: LocalDate?, val items: List<Any>)

/** The list asks for the classes of [date]. */
data class ClassesDateRequest(val date: LocalDate)

/** The list scrolled to the day [date]. */
data class DateSelected(val date: LocalDate)

/** The class [details] was tapped (the row's tap, StartClassDetails). */
typealias ClassSelected = StartClassDetails

/** The day the list shows, and the same for the second date strip. */
data class ClassesListDate(val date: LocalDate)

data class ClassesListDateAlt(val date: LocalDate)

/** The list has no classes to show. */
object EmptyState

/** The list finished drawing a state that had not changed. */
object ListRendered

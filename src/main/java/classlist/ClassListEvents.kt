package classlist

import java.time.LocalDate

/** What the classes list shows: the day and its items. */
typealias ClassesListState = app.classes.list.ClassesListState

/** A class of the list was tapped. */
typealias ClassSelected = app.classes.list.ClassSelected

/** The list scrolled to the classes of [selectedDate]; the calendar follows it. */
data class ShowDetails(val selectedDate: LocalDate)

/** The list finished showing newly loaded classes. */
object ClassesLoaded

package timetable

import java.time.LocalDate

/** A day of the timetable: the day shown and its entries. */
data class TimetableState(val date: LocalDate, val items: List<Any>)

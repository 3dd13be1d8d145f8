/*
 * Holds today's date and the sets of days with trainings and with booked trainings; toString
 * labels it State.
 */
package app.calendar

import java.time.LocalDate

data class CalendarState(
    val today: LocalDate,
    val daysWithTrainings: Set<LocalDate>,
    val daysWithBookedTrainings: Set<LocalDate>
) {
    override fun toString(): String =
        "State(today=$today, daysWithTrainings=$daysWithTrainings, daysWithBookedTrainings=$daysWithBookedTrainings)"
}

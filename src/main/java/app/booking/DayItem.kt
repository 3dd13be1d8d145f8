/*
 * Header row for one date; its id is the negated epoch day.
 */
package app.booking

import java.time.LocalDate

data class DayItem(val date: LocalDate, val dayOfWeek: String, val displayDate: String) : BookingItem() {
    override val id: Long = -date.toEpochDay()
}

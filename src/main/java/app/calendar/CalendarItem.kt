/*
 * Holds one day cell's display data; its id is the negated epoch day, so epoch day 19000 gets id
 * -19000.
 */
package app.calendar

import app.navigation.StableIdItem as Identifiable
import java.time.LocalDate

data class CalendarItem(
    val localDate: LocalDate,
    val dayOfWeek: String?,
    val dayOfMonth: String,
    var isSelected: Boolean,
    val hasClasses: Boolean,
    val hasBookedClasses: Boolean
) : Identifiable {

    override val id: Long = -localDate.toEpochDay()
}

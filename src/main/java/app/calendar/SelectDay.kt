/*
 * Carries the date of a clicked, unselected calendar day cell.
 */
package app.calendar

import java.time.LocalDate

data class SelectDay(val date: LocalDate)

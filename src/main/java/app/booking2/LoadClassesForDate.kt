/*
 * Screen event that asks for the classes of one calendar date.
 */
package app.booking2

import java.time.LocalDate

data class LoadClassesForDate(val date: LocalDate) : ScreenEvent()

/*
 * Screen event with the day picked on the calendar, emitted by ClassesScreenView.
 */
package app.booking2

import java.time.LocalDate

data class SelectDay(val date: LocalDate) : ScreenEvent()

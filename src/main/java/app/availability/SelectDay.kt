/*
 * Carries the calendar day chosen on the availability view as a view action.
 */
package app.availability

import app.support.ViewAction
import java.time.LocalDate

data class SelectDay(val date: LocalDate) : ViewAction()

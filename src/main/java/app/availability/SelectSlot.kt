/*
 * Carries the chosen slot's start time, kept as a plain string.
 */
package app.availability

import app.support.ViewAction

data class SelectSlot(val startDateTime: String) : ViewAction()

/*
 * Screen event carrying the answer a dialog produced, as a dialog event.
 */
package goal.screen

import dialog.DialogEvent

data class DialogAnswer(val dialogEvent: DialogEvent) : ScreenEvent() {
    override fun toString() = "Answer(dialogEvent=$dialogEvent)"
}

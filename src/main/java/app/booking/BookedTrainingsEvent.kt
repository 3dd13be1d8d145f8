package app.booking

import torrerex.booking.CancellingToggle

/**
 * The booked trainings screen's events, as its model reads them: the book-a-training button opens
 * the trainers ([PanelHidden]), a pull refreshes the trainings ([PanelNone]), and the cancel
 * dialog's answer is the cancel flow's decision ([Cancelling]).
 */
object BookedTrainingsEvent {

    /** The book-a-training button was tapped. */
    val BookTrainingClicked: CancelEvent = PanelHidden

    /** The list was pulled to refresh. */
    val RefreshRequested: CancelEvent = PanelNone

    /** The dialog's answer: confirm ([dialog.DialogPositive]) or not. */
    fun DialogEvent(event: Any?): Cancelling = Cancelling(CancellingToggle(event == dialog.DialogPositive))
}

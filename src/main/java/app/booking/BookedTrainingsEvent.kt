package app.booking

/** An event of the booked trainings screen. */
sealed class BookedTrainingsEvent {

    /** The book-a-training button was tapped. */
    object BookTrainingClicked : BookedTrainingsEvent()

    /** The list was pulled to refresh. */
    object RefreshRequested : BookedTrainingsEvent()

    /** An event of the screen's dialog, as the dialog sent it. */
    data class DialogEvent(val event: Any?) : BookedTrainingsEvent()
}

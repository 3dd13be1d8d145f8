package app.activitydetails

/** What the user does on the activity details screen. */
sealed class ActivityDetailsEvent {
    /** The back button was clicked. */
    object BackClicked : ActivityDetailsEvent()

    /** The remove button was clicked: the removal is to be confirmed. */
    object RemoveClicked : ActivityDetailsEvent()

    /** What the user chose in the details dialog. */
    data class DialogResult(val result: Any) : ActivityDetailsEvent()
}

package app.email

/** The events of the e-mail change screen. */
sealed class EmailEvent

/** The user typed [email]. */
data class EmailChanged(val email: String) : EmailEvent()

/** The screen's close button was tapped. */
object EmailCloseClicked : EmailEvent()

/** What the e-mail change screen asks the app model to do. */
sealed class EmailInput {
    /** Save [email] as the account's address. */
    data class Save(val email: String) : EmailInput()

    /** Leave the screen. */
    object Close : EmailInput()
}

/** What the e-mail change screen shows. */
data class EmailViewState(val isBusy: Boolean, val email: String?, val errorMessage: String)

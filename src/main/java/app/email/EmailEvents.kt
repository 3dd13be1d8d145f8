package app.email

import com.talsatro.nortevan.appmodel.AppEvent

/** The events of the e-mail change screen. */
sealed class EmailEvent

/** The user typed [email]. */
data class EmailChanged(val email: String) : EmailEvent()

/** The screen's close button was tapped. */
object EmailCloseClicked : EmailEvent()

/** What the login e-mail screen asks the app model to do. */
sealed class EmailInput {
    companion object {
        /** The typed address goes to the app model's check of the e-mail (AppEvent.User.Auth.EmailProvided). */
        fun Save(email: String): AppEvent = AppEvent.User.Auth.EmailProvided(email)
    }

    /** Leave the screen. */
    object Close : EmailInput()
}

/** What the e-mail change screen shows. */
data class EmailViewState(val isBusy: Boolean, val email: String?, val errorMessage: String)

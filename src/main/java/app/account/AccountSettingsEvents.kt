package app.account

/** The back button of the account settings was clicked. */
object AccountSettingsBack

/** The change-password item of the account settings was clicked. */
object ChangePasswordClicked

/** Changing the e-mail address failed with [message]. */
data class EmailChangeFailed(val message: String)

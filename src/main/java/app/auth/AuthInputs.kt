package app.auth

/** The email typed into the form. */
data class EmailInput(val email: String)

/** The user wants to join online with [email]. */
data class JoinOnlineClicked(val email: String)

/** The state of the email form, as its reducer gives it. */
interface FormState

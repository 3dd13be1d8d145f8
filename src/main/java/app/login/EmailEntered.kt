package app.login

/** The member submitted [email] on the email screen. */
data class EmailEntered(val email: String)

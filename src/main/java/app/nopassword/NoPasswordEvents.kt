package app.nopassword

/** The user asked for a login link sent to [email]. */
data class SendLoginLink(val email: String)

/** The user went back from the no-password screen. */
object GoBack

/**
 * What the no-password screen shows: the [email], the last [error] (null for none), the
 * registration text (null when login is not allowed) and whether a temporary password is in use.
 */
data class NoPasswordState(
    val email: String,
    val error: String?,
    val registrationText: String?,
    val temporaryPassword: Boolean,
)

/**
 * The owner that the no-password model's function reference names (as the compiler names the
 * class that declares a top-level function).
 */
class NoPasswordModel private constructor()

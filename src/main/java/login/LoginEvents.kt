package login

/** An event of the password screen; a plain LoginEvent carries the [email] typed in. */
open class LoginEvent(val email: String? = null)

/** The screen's back button. */
object BackPressed

/** The login finished. */
object LoginDone

/** Where the login stands; each state picks the login screen to show, if any. */
sealed class LoginState

object LoginIdle : LoginState()

object LoginForm : LoginState()

object LoginInProgress : LoginState()

object LoggedIn : LoginState()

object LoginFailed : LoginState()

object PasswordReset : LoginState()

/** What the password screen shows. */
data class PasswordScreenState(
    val email: String,
    val password: String,
    val passwordError: String?,
    val isInProgress: Boolean,
)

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

/** What the password screen shows: its render [State], under the name and argument order MappingFunctions builds it by. */
fun PasswordScreenState(email: String, password: String, passwordError: String?, isInProgress: Boolean): State =
    State(isInProgress, email, password, passwordError)

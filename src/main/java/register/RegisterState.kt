package register

/** What the registration screen shows: the form, a failure or the success page. */
sealed class RegisterState

/** The form is being filled in; [input] is what the user typed so far. */
data class RegisterFormState(val input: RegisterInput = RegisterInput()) : RegisterState()

/** The registration failed with [message]. */
data class RegisterError(val message: String?) : RegisterState()

/** The account was registered. */
object RegisterSuccess : RegisterState()

/** The registration form's fields. */
data class RegisterInput(
    val email: String = "",
    val password: String = "",
    val firstName: String = "",
    val lastName: String = "",
)

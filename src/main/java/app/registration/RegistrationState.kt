/*
 * Snapshot of the registration form: the entered values, a per-field error message (null when that
 * field passes), and flags for progress and for showing errors.
 */
package app.registration

data class RegistrationState(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String?,
    val password: String? = null,
    val firstNameError: String? = null,
    val lastNameError: String? = null,
    val emailError: String? = null,
    val passwordError: String? = null,
    val isInProgress: Boolean = false,
    val showInvalid: Boolean = false,
) {

    override fun toString() =
        "State(firstName=$firstName, lastName=$lastName, email=$email, password=$password, " +
            "firstNameError=$firstNameError, lastNameError=$lastNameError, emailError=$emailError, " +
            "passwordError=$passwordError, isInProgress=$isInProgress, showInvalid=$showInvalid)"
}

/*
 * Carries the four registration field values as a RegistrationAction that RegistrationMapper turns
 * into a register event.
 */
package app.registration

data class RegisterData(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
) : RegistrationAction() {

    override fun toString() =
        "Register(firstName=$firstName, lastName=$lastName, email=$email, password=$password)"
}

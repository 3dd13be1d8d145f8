/*
 * Holds the four form field values to be checked; its toString masks the password as ***.
 */
package app.registration

data class ValidateData(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
) : RegistrationAction() {

    override fun toString() =
        "Validate(firstName=$firstName, lastName=$lastName, email=$email, password=***)"
}

/*
 * Holds an email, a password and an optional error message.
 */
package login

data class CredentialsWithError(val email: String, val password: String, val error: String?)

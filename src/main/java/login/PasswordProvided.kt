/*
 * A LoginEvent carrying the password text the user submitted.
 */
package login

data class PasswordProvided(val password: String) : LoginEvent()

/*
 * Carries one token string as a kind of AppOutput, held as a data class.
 */
package app.output

data class SaveFirebaseToken(val token: String) : AppOutput()

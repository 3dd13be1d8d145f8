/*
 * An AppOutput carrying one e-mail address, compared by value.
 */
package app.output

data class SendEmail(val email: String) : AppOutput()

/*
 * An AppOutput that carries the phone number to dial as a String.
 */
package app.output

data class DialPhone(val phoneNumber: String): AppOutput()

/*
 * Carries the e-mail text a user submits as one event value.
 */
package app.membership

data class EmailProvided(val email: String)

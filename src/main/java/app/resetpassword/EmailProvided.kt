/*
 * Event that ResetPasswordView emits on submit, holding the email field's text when the event is
 * built.
 */
package app.resetpassword

data class EmailProvided(val email: String)

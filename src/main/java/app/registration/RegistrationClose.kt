package app.registration

/** The registration screen was left without registering. */
object RegistrationClose

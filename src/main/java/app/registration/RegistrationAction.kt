package app.registration

/**
 * What the registration form asks for: a live check of its fields or a submit of them.
 */
sealed class RegistrationAction

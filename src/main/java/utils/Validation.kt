package utils

import android.util.Patterns

/** The fewest characters a new password may have. */
const val MIN_PASSWORD_LENGTH = 6

/** Whether this text has a character other than whitespace. */
fun CharSequence.hasText(): Boolean = isNotBlank()

/** Whether this text is an email address. */
fun CharSequence.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(trim()).matches()

/** Whether this text is long enough for a new password. */
fun CharSequence.isValidPassword(): Boolean = length >= MIN_PASSWORD_LENGTH

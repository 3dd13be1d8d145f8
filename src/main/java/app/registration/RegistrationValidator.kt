/*
 * Checks the four registration fields and builds a RegistrationState with a localized error
 * message for each failing field, resolving the text through the current activity or the
 * application.
 */
package app.registration

import android.content.ContextWrapper
import com.nortevan.perfectgymgo2.babelgroup.R
import app.navigation.CurrentActivityHolder
import app.navigation.isFilled
import app.navigation.isGoodPassword
import app.navigation.isValidEmail
import app.wiring.ensureApplicationProvider
import app.wiring.provideApplication

/**
 * showInvalid is copied into the state unchanged; validate neither derives it from the errors nor
 * sets isInProgress, which stays false.
 */
fun validate(
    firstName: String?,
    lastName: String?,
    showInvalid: Boolean,
    email: String?,
    password: String?,
): RegistrationState {
    val firstNameError = when {
        !firstName.isFilled() -> resolveString(R.string.android_registration_empty_name)
        else -> null
    }
    // Both name fields share the same empty-name message.
    val lastNameError = when {
        !lastName.isFilled() -> resolveString(R.string.android_registration_empty_name)
        else -> null
    }
    // The empty check comes first, so an empty email gets the empty-email message rather than the
    // invalid one; a filled address failing isValidEmail gets the invalid message.
    val emailError = when {
        !email.isFilled() -> resolveString(R.string.android_registration_empty_email)
        !email.isValidEmail() -> resolveString(R.string.android_registration_invalid_email)
        else -> null
    }
    val passwordError = when {
        !password.isFilled() -> resolveString(R.string.android_registration_empty_password)
        !password.isGoodPassword() -> resolveString(R.string.android_registration_short_password)
        else -> null
    }
    return RegistrationState(
        firstName = firstName,
        lastName = lastName,
        email = email,
        password = password,
        firstNameError = firstNameError,
        lastNameError = lastNameError,
        emailError = emailError,
        passwordError = passwordError,
        showInvalid = showInvalid,
    )
}

// Resolves the string against the current activity, falling back to the application.
private fun resolveString(resId: Int, vararg formatArgs: Any): String {
    ensureApplicationProvider()
    val context: ContextWrapper = CurrentActivityHolder.currentActivity ?: provideApplication()
    return context.getString(resId, *formatArgs)
}

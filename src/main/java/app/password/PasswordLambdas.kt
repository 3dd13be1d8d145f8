package app.password

import app.navigation.OptionalValue
import app.navigation.StringResolver
import app.navigation.isFilled
import app.navigation.isValidEmail
import app.resetpassword.EmailProvided
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.appmodel.AppEvent

/**
 * The reset-password model's lambdas, [kind] picking one: 20 the e-mail the user gave, 21 the
 * e-mail with its error text (null when it is a valid address), 22 that error as an OptionalValue
 * for the state, 23 whether the e-mail passed, 24 the reset request for it.
 */
class PasswordLambdas(val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        20 -> (value as EmailProvided).email.trim()
        21 -> {
            val email = value as String
            Pair(email, emailError(email))
        }
        22 -> OptionalValue((value as Pair<*, *>).second)
        23 -> (value as Pair<*, *>).second == null
        24 -> AppEvent.User.Auth.ResetPassword((value as Pair<*, *>).first as String)
        else -> throw IllegalArgumentException("Unknown password lambda $kind")
    }

    /** An empty e-mail gets the empty-e-mail message, an invalid one the invalid message. */
    private fun emailError(email: String): String? = when {
        !email.isFilled() -> StringResolver.resolve(R.string.android_registration_empty_email, null)
        !email.isValidEmail() -> StringResolver.resolve(R.string.android_registration_invalid_email, null)
        else -> null
    }
}

package ub

import app.navigation.AccountHolder
import app.navigation.OptionalValue
import app.nopassword.NoPasswordState
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4

/** Combiners of the screen models' latest values; [kind] picks the combiner. */
class e_2(val kind: Int) : BiFunction<Any, Any, Any>, Function4<Any, Any, Any, Any, Any> {

    // 27: the classes with the selected club; 28: the account with the membership settings.
    override fun apply(first: Any, second: Any): Any = Pair(first, second)

    override fun apply(token: Any, busy: Any, emailHolder: Any, error: Any): Any = when (kind) {
        // The no-password screen: the e-mail the link goes to, the last error, and whether the
        // member is logged in already (a temporary password). The screen offers no registration.
        21 -> NoPasswordState(
            email = ((emailHolder as AccountHolder).value as? String).orEmpty(),
            error = textOf(error),
            registrationText = null,
            temporaryPassword = (token as? OptionalValue<*>)?.value != null,
        )
        else -> listOf(token, busy, emailHolder, error)
    }

    private fun textOf(error: Any): String? = when (error) {
        is OptionalValue<*> -> error.value?.let { textOf(it) }
        is Throwable -> error.message
        is String -> error.ifBlank { null }
        else -> null
    }
}

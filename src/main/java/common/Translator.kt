package common

import app.navigation.StringResolver

/** The app's strings in the member's language; see app.navigation.StringResolver. */
object Translator {
    /** The string [resId], or the plural for [quantity] when it is given, formatted with [args]. */
    @JvmStatic
    fun t(resId: Int, quantity: Int?, vararg args: Any?): String = StringResolver.resolve(resId, quantity, *args)
}

package app.flow

import android.content.Context
import androidx.annotation.StringRes

/** The string lookups of the check-in mappers. */
object StringResolver {

    /** The string [resId] in [context], filled with the first [size] of [args]. */
    @JvmStatic
    fun format(args: Array<out Any?>, size: Int, context: Context, @StringRes resId: Int): String =
        app.strings.StringResolver.format(args, size, context, resId)

    /** [parts] joined into one text. */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("") { it?.toString().orEmpty() }
}

package app.i18n

import android.content.Context
import androidx.annotation.StringRes

/** The app's strings in the member's language; see app.strings.StringResolver. */
object Translator {
    /** The string [resId] formatted with the first [size] of [args], looked up in [context]. */
    @JvmStatic
    fun translate(args: Array<out Any?>, size: Int, context: Context, @StringRes resId: Int): String =
        app.strings.StringResolver.getString(args, size, context, resId)
}

package app.strings

import android.content.Context
import androidx.annotation.StringRes

/**
 * Formats a string resource against [context] with the first [size] of [args], the way the
 * restored callers pass them (an argument array and its length). Several names stand for the
 * same lookup, because the callers were restored apart.
 */
object StringResolver {

    fun getString(args: Array<out Any?>, size: Int, context: Context, @StringRes resId: Int): String =
        context.getString(resId, *args.copyOf(size))

    fun resolve(args: Array<out Any?>, size: Int, context: Context, @StringRes resId: Int): String =
        getString(args, size, context, resId)

    fun format(args: Array<out Any?>, size: Int, context: Context, @StringRes resId: Int): String =
        getString(args, size, context, resId)

    fun formatWithContext(args: Array<out Any?>, size: Int, context: Context, @StringRes resId: Int): String =
        getString(args, size, context, resId)
}

typealias StringFormat = StringResolver

typealias StringFormatter = StringResolver

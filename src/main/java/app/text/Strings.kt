package app.text

import android.content.Context

/** A string resource of the app, in the language of [context], with the first [count] of [args] filled in. */
object Strings {
    @JvmStatic
    fun resolve(args: Array<*>, count: Int, context: Context, resId: Int): String =
        context.getString(resId, *args.copyOf(count))

    @JvmStatic
    fun format(args: Array<*>, count: Int, context: Context, resId: Int): String = resolve(args, count, context, resId)
}

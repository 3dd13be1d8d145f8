package app.text

import android.content.Context

/** Fills a string resource with its format arguments. */
object StringFormatter {

    /** The string [resId] of [context], formatted with the first [count] of [args]. */
    fun getString(args: Array<out Any?>, count: Int, context: Context, resId: Int): String =
        context.getString(resId, *args.copyOf(count))
}

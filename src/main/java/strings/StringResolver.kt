package strings

import android.content.Context

/**
 * Resolves a string resource against a context, formatting it with the first [count] of [args]
 * when there are any.
 */
object StringResolver {

    fun resolve(args: Array<out Any?>, count: Int, context: Context, resId: Int): String =
        if (count == 0) context.getString(resId) else context.getString(resId, *args.copyOf(count))

    fun getString(args: Array<out Any?>, count: Int, context: Context, resId: Int): String =
        resolve(args, count, context, resId)

    fun format(args: Array<out Any?>, count: Int, context: Context, resId: Int): String =
        resolve(args, count, context, resId)
}

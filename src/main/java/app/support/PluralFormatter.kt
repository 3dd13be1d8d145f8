package app.support

import android.content.res.Resources
import androidx.annotation.PluralsRes

/** Formats plural string resources. */
object PluralFormatter {

    /**
     * The plural form of [resId] for [quantity], filled with the first [size] of [args]; quantity
     * only picks the form, the number shown comes from the args.
     */
    fun format(args: Array<out Any?>, size: Int, resources: Resources, @PluralsRes resId: Int, quantity: Int): String =
        resources.getQuantityString(resId, quantity, *args.copyOf(size))
}

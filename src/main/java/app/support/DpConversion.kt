package app.support

import android.content.Context
import kotlin.math.roundToInt

/**
 * Converts [dp] density-independent pixels to whole pixels of this context's display, rounded to
 * the nearest pixel. Image sizes, touch areas and paddings are given in dp and set in pixels.
 */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

/**
 * The same conversion, called with the context as an argument: `dpToPx(view.context, 40)`.
 * Its JVM name differs only because both forms would otherwise compile to the same static method.
 */
@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

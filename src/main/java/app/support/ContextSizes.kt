package app.support

import android.content.Context

/** [dp] density-independent pixels in whole pixels of this context's screen. */
fun Context.dp(dp: Int): Int = dpToPx(dp)

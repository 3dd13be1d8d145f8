package app.layout

import android.view.View

/*
 * View bindings merged into one class each, as the restored screens build them: the views in
 * the order of the constructor, and the [kind] of the merged class, which picks nothing here.
 */

/** Six views of a screen, read as first to sixth and cast by the screen. */
class SixViewBinding(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val fifth: Any,
    val sixth: Any,
    val kind: Int,
)

/** One view (a loader overlay ...). */
class SingleViewBinding(val kind: Int, val view: View)

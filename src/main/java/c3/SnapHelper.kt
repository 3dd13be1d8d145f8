package c3

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes a horizontal list settle with one item in view after each fling or drag, so the item left
 * in view can be taken as the chosen one. [kind] is the restored selector and picks nothing.
 */
@Suppress("ClassName")
class g0_2(val kind: Int) : PagerSnapHelper() {

    /** Attaches the snapping to [recyclerView]. */
    fun a(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)
}

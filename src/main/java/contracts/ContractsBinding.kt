package contracts

import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Four views of a layout, in the order its view looks them up, with the layout's [root] when the
 * view gives it; [kind] is the selector the bindings of several layouts shared, nothing reads it.
 * The referral prizes tab (kind 15) gives its content, empty layout, list and swipe-to-refresh.
 */
class ContractsBinding(
    val root: View?,
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val kind: Int,
) {
    constructor(first: Any, second: Any, third: Any, fourth: Any, kind: Int) :
        this(null, first, second, third, fourth, kind)

    val contentScroll: NestedScrollView get() = first as NestedScrollView
    val emptyLayout: LinearLayout get() = second as LinearLayout
    val recyclerView: RecyclerView get() = third as RecyclerView
    val swipeRefresh: SwipeRefreshLayout get() = fourth as SwipeRefreshLayout
}

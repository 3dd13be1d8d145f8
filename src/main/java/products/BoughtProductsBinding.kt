package products

import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The views of the referral rule tab; [kind] tells which screen's views these are. */
class BoughtProductsBinding(
    val description: TextView,
    val swipeRefresh: SwipeRefreshLayout,
    val title: TextView,
    val kind: Int,
)

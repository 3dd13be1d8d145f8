package app.layouts

import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talsatro.nortevan.classes.rating.RateClassList

/** The views of the class rating screen: the list of classes to rate, its refresh layout and the toolbar. */
class BoughtProductsBinding(
    val list: RateClassList,
    val swipe: SwipeRefreshLayout,
    val toolbar: Toolbar,
)

package app.tracking

import android.view.View
import app.booking2.ClassesScreenView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.classes.rating.RateClassList
import com.talsatro.nortevan.profile.products.ProductsActivity
import com.talsatro.nortevan.widget.OneOfLayout

/** A configuration's switch was turned: the configuration's id and its new state. */
typealias SettingsToggleEvent = ActivityConfigurationSelectedEvent

/** The rows of the rating list: day headers and classes to rate. */
val RateClassList.rows: List<Any> get() = ratings

/** The bought products of the products state. */
val app.products.state.State.items: List<Any> get() = boughtItems

/** The products shown by the activity, kept on its bought-products list view. */
@Suppress("UNCHECKED_CAST")
var ProductsActivity.items: List<Any>
    get() = (findViewById<View>(R.id.productsBoughtView)?.getTag(R.id.productsBoughtView) as? List<Any>).orEmpty()
    set(value) {
        findViewById<View>(R.id.productsBoughtView)?.setTag(R.id.productsBoughtView, value)
    }

/** Shows the child whose tag is [tag]. */
fun OneOfLayout.setSelected(tag: String) {
    selected = tag
}

/** The classes screen's views that the dispatcher reads. */
class ClassesScreenViews(val swipeRefresh: View)

val ClassesScreenView.binding: ClassesScreenViews
    get() = ClassesScreenViews(findViewById(R.id.swipeToRefresh))

/** Whether the screen is loading, which the refresh spinner shows. */
val ClassesScreenView.refreshing: Boolean get() = isInProgress

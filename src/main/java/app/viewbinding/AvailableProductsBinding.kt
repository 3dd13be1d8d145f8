package app.viewbinding

import android.view.View
import android.widget.TextView

/**
 * The available products' description, shortened to a few lines, with its "read more" and "read
 * less" links.
 */
class AvailableProductsBinding(
    val descriptionView: TextView,
    val readMoreView: View,
    val readLessView: View
)

package app.layouts

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of a product row. */
class ProductItemBinding(
    val root: ConstraintLayout,
    val actualPrice: TextView,
    val description: TextView,
    val name: TextView,
    val oldPrice: TextView,
    val buyButton: TextView,
    val kind: Int,
)

/**
 * A part of a layout: three views (the close button, the [content] and its layout), or one view,
 * which is then its own [content]. [kind] is the merged class's number and picks nothing here.
 */
class LayoutBinding(val first: Any, val content: Any, val third: Any?, val kind: Int = 0) {
    constructor(kind: Int, view: View) : this(view, view, null, kind)
}

/** A loader overlay. */
class LoaderBinding(val kind: Int, val loader: FrameLayout) {
    /** The round loader: the included loader layout itself. */
    val roundLoader: FrameLayout get() = loader
}

package layouts

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * The header row of the clubs filter section, in the slot order the section reads: first the
 * arrow, second the title, third the clickable row.
 */
class BoughtProductsBinding(
    val first: ImageView,
    val second: TextView,
    val third: LinearLayout,
) {
    companion object {
        /** Binds the header row [view]; a missing child throws, naming its id. */
        @JvmStatic
        fun bind(view: View): BoughtProductsBinding {
            fun missing(id: Int) = NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val arrow = view.findViewById<ImageView>(R.id.sectionHeaderArrow) ?: throw missing(R.id.sectionHeaderArrow)
            val title = view.findViewById<TextView>(R.id.sectionHeaderTitle) ?: throw missing(R.id.sectionHeaderTitle)
            return BoughtProductsBinding(arrow, title, view as LinearLayout)
        }
    }
}

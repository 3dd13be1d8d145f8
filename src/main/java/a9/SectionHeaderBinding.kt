package a9

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * The header row of a collapsible filter section: the clickable row, its title and the arrow that
 * turns when the section opens.
 */
class SectionHeaderBinding(
    val header: LinearLayout,
    val title: TextView,
    val arrow: ImageView,
) {
    companion object {
        /** Binds the header row [view]; a missing child throws, naming its id. */
        @JvmStatic
        fun bind(view: View): SectionHeaderBinding {
            fun missing(id: Int) = NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            val title = view.findViewById<TextView>(R.id.sectionHeaderTitle) ?: throw missing(R.id.sectionHeaderTitle)
            val arrow = view.findViewById<ImageView>(R.id.sectionHeaderArrow) ?: throw missing(R.id.sectionHeaderArrow)
            return SectionHeaderBinding(view as LinearLayout, title, arrow)
        }
    }
}

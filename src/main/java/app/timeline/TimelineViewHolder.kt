package app.timeline

import android.view.View
import app.navigation.BaseViewHolder

/**
 * A list row whose binding is handed to [bindRow], called with the row view first (as a
 * `View.(item) -> Unit` lambda takes it) and the item second.
 */
class TimelineViewHolder(private val bindRow: (Any?, Any?) -> Unit, itemView: View) : BaseViewHolder(itemView) {

    override fun bind(element: Any?) {
        bindRow(itemView, element)
    }
}

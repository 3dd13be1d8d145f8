package ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

object ListAdapters {
    /** An adapter over [items]; [onItemClick] gets the item of a clicked row. */
    @JvmStatic
    fun <T : Any> createListAdapter(items: List<T>, hasStableIds: Boolean, onItemClick: (T) -> Unit) =
        app.support.createListAdapter(items, hasStableIds, onItemClick)

    /** Divides the rows of [recyclerView] with a divider line. */
    @JvmStatic
    fun addDividerDecoration(recyclerView: RecyclerView) =
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
}

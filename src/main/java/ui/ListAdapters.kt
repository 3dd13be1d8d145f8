package ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.support.createListAdapter as rowsAdapterOf

object ListAdapters {
    /** An adapter over [items]; [onItemClick] gets the item of a clicked row. */
    @JvmStatic
    fun <T : Any> createListAdapter(items: List<T>, hasStableIds: Boolean, onItemClick: (T) -> Unit) =
        app.support.createListAdapter(items, hasStableIds, onItemClick)

    /** An adapter over [items] whose rows come from [rowFactory]: it gives the row's layout and the holder's constructor. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> createListAdapter(items: List<T>, hasStableIds: Boolean, rowFactory: app.classes.filter.NorsaLiaMapper) =
        items.rowsAdapterOf(hasStableIds) { parent ->
            val (layout, holderOf) = rowFactory(parent) as Pair<Int, (android.view.View) -> Any?>
            holderOf(android.view.LayoutInflater.from(parent.context).inflate(layout, parent, false))
        }

    /** Divides the rows of [recyclerView] with a divider line. */
    @JvmStatic
    fun addDividerDecoration(recyclerView: RecyclerView) =
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
}

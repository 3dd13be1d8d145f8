/*
 * RecyclerView helpers: a vertical divider with the app drawable, adapter builders that set stable
 * ids, and a first-visible-position lookup.
 */
package app.support

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clubs.details.ExpandableTextLambda
import app.navigation.ItemListAdapter
import app.navigation.ViewHolderFactoryAdapter
import com.nortevan.perfectgymgo2.babelgroup.R

fun RecyclerView.addDividerDecoration() {
    val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        // If the drawable is missing, the decoration keeps its default divider.
        context.getDrawable(R.drawable.vertical_divider)?.let { setDrawable(it) }
    }
    addItemDecoration(dividerItemDecoration)
}

fun <T : Any> createListAdapter(
    items: List<T>,
    hasStableIds: Boolean,
    onItemClick: (T) -> Unit
) = ItemListAdapter(onItemClick, items).apply {
    setHasStableIds(hasStableIds)
}

/**
 * The cast is unchecked, so this fails unless the layout manager is a LinearLayoutManager.
 */
fun RecyclerView.findFirstVisibleItemPosition() =
    (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

fun RecyclerView.setAdapterWithItems(items: ArrayList<Any>, mode: Int, expandableTextLambda: (Any?, Any?) -> Unit) {
    adapter = ViewHolderFactoryAdapter(items, ExpandableTextLambda(mode, expandableTextLambda)).apply {
        // Stable ids are always on here, unlike createListAdapter, which leaves that choice to the
        // caller.
        setHasStableIds(true)
    }
}

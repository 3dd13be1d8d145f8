package app.support

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clubs.details.ExpandableTextLambda
import app.navigation.ItemListAdapter
import app.navigation.ViewHolderFactoryAdapter
import com.nortevan.perfectgymgo2.babelgroup.R

fun RecyclerView.addDividerDecoration() {
    val dividerItemDecoration = c3.s_2(context).apply {
        // If the drawable cannot be loaded, the decoration is added without setting it.
        context.getDrawable(R.drawable.vertical_divider)?.let { a = it }
    }
    addItemDecoration(dividerItemDecoration)
}

fun <T : Any> createListAdapter(
    items: List<T>,
    hasStableIds: Boolean,
    onItemClick: (T) -> Unit
) = ItemListAdapter(onItemClick, items).apply {
    // Stable ids have to be set before the adapter is attached to a RecyclerView, so this stays
    // inside apply.
    setHasStableIds(hasStableIds)
}

/**
 * Throws when the layout manager is unset or is not a LinearLayoutManager.
 */
fun RecyclerView.findFirstVisibleItemPosition() =
    (layoutManager as LinearLayoutManager).X0()

fun RecyclerView.setAdapterWithItems(items: ArrayList<Any>, mode: Int, expandableTextLambda: (Any?, Any?) -> Unit) {
    adapter = ViewHolderFactoryAdapter(items, ExpandableTextLambda(mode, expandableTextLambda)).apply {
        setHasStableIds(true)
    }
}

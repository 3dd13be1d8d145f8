package app.support

import android.view.View
import support.ListAdapter

/**
 * A RecyclerView adapter over [items] (read as they are when the list draws) whose rows come from
 * [rowFactory]: called with the view type (0, the only one), it gives the row's layout and the
 * function that makes the row's holder from the inflated row.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> createLayoutListAdapter(items: List<T>, hasStableIds: Boolean, rowFactory: (Any?) -> Any?): ListAdapter<T> {
    val (layoutRes, createHolder) = rowFactory(0) as Pair<Int, (View) -> Any?>
    return items.createListAdapter(hasStableIds) { parent -> createHolder(parent.inflate(layoutRes)) }
}

/**
 * A RecyclerView adapter over [items] whose rows differ by position: the view type is the row's
 * position, and [rowFactory], called with it, gives the row's layout and the function that makes
 * the row's holder from the inflated row (e.g. a day header or a training).
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> createPositionListAdapter(items: List<T>, hasStableIds: Boolean, rowFactory: (Any?) -> Any?): app.recycler.ItemsAdapter =
    object : app.recycler.ItemsAdapter(items) {
        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): app.navigation.BaseViewHolder {
            val (layoutRes, createHolder) = rowFactory(viewType) as Pair<Int, (View) -> Any?>
            return createHolder(parent.inflate(layoutRes)) as app.navigation.BaseViewHolder
        }
    }.apply { setHasStableIds(hasStableIds) }

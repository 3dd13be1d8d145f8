package app.support

import android.view.ViewGroup
import support.createListAdapter

/**
 * A RecyclerView adapter over [items], read as they are when the list draws; each row's holder is
 * made by [createHolder] for the list.
 */
fun <T : Any> listAdapter(items: List<T>, hasStableIds: Boolean, createHolder: (ViewGroup) -> Any?) =
    items.createListAdapter(hasStableIds, createHolder)

package app.navigation

import android.view.ViewGroup
import support.ListAdapter
import support.createListAdapter as listAdapterOf

/**
 * A RecyclerView adapter bound to [items]: it reads the list as it is when it draws, each row's
 * holder made by [createHolder] for the list (see [support.createListAdapter]).
 */
fun <T : Any> bindTo(items: List<T>, hasStableIds: Boolean, createHolder: (ViewGroup) -> Any?): ListAdapter<T> =
    items.listAdapterOf(hasStableIds, createHolder)

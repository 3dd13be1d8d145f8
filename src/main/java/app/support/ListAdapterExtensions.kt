package app.support

import android.view.ViewGroup
import support.ListAdapter
import support.createListAdapter as listAdapterOf

/**
 * A RecyclerView adapter over this list whose rows are made by [createHolder] for the list
 * (see [support.createListAdapter], which this forwards to).
 */
fun <T : Any> List<T>.createListAdapter(hasStableIds: Boolean, createHolder: (ViewGroup) -> Any?): ListAdapter<T> =
    listAdapterOf(hasStableIds, createHolder)

package app.support

import android.view.LayoutInflater
import app.companies.MappingFunction
import support.ListAdapter
import support.createListAdapter as listAdapterOf

/**
 * A RecyclerView adapter over [items] whose rows come from [rowFactory] (a screen's row case of
 * [MappingFunction]): asked with the list, it gives the row's layout and the holder's constructor (a function of the inflated row view).
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> createListAdapter(items: List<T>, hasStableIds: Boolean, rowFactory: MappingFunction): ListAdapter<T> =
    items.listAdapterOf(hasStableIds) { parent ->
        val (layout, holderOf) = rowFactory(parent) as Pair<Int, (Any?) -> Any?>
        holderOf(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

package app.contracts

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row holder of [MultiTypeAdapter] that draws items of type [T]. The adapter hands it the item
 * as it is stored; an item of another type throws ClassCastException.
 */
abstract class Fragment2<T>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: T)

    @Suppress("UNCHECKED_CAST")
    fun bindAndSubscribe(item: Any?) = bind(item as T)
}

/** A row of the contracts list. */
typealias ContractListViewHolder = Fragment2<ContractListItem>

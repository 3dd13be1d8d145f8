package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.navigation.BaseViewHolder

/**
 * A list of [items] whose rows are drawn by [BaseViewHolder.bind]; subclasses make the holders.
 * With stable ids, equal items keep their row.
 */
abstract class ItemsAdapter(val items: List<Any?>) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(items[position])
}

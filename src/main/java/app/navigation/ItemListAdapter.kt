package app.navigation

import android.view.ViewGroup
import app.recycler.ItemsAdapter

/**
 * A list of [items] whose rows call [onItemClick] with their item when tapped. Each row is a
 * plain holder over a row view made for the parent.
 */
class ItemListAdapter<T : Any>(private val onItemClick: (T) -> Unit, items: List<T>) : ItemsAdapter(items) {

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = object : BaseViewHolder(android.widget.FrameLayout(parent.context)) {}
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) onItemClick(items[position] as T)
        }
        return holder
    }
}

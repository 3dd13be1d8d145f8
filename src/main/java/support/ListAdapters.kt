package support

import android.view.ViewGroup
import app.recycler.ItemsAdapter
import app.navigation.BaseViewHolder

/**
 * A list of [items], read as it is when the list draws: each row's holder is made by
 * [createHolder] for the list (it must be a [BaseViewHolder], or the cast throws
 * ClassCastException) and draws the item at its position ([ItemsAdapter]).
 */
class ListAdapter<T : Any>(
    items: List<T>,
    private val createHolder: (ViewGroup) -> Any?
) : ItemsAdapter(items) {

    /** A factory may also give its row layout paired with the holder made from the inflated row. */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (val made = createHolder(parent)) {
            is Pair<*, *> -> (made.second as (android.view.View) -> Any?)(
                android.view.LayoutInflater.from(parent.context).inflate(made.first as Int, parent, false)
            ) as BaseViewHolder
            else -> made as BaseViewHolder
        }
}

/** A RecyclerView adapter over this list; see [ListAdapter]. */
fun <T : Any> List<T>.createListAdapter(hasStableIds: Boolean, createHolder: (ViewGroup) -> Any?): ListAdapter<T> =
    ListAdapter(this, createHolder).apply {
        // Stable ids have to be set before the adapter is attached to a RecyclerView.
        setHasStableIds(hasStableIds)
    }

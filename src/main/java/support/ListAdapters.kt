package support

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation.BaseViewHolder

/**
 * A list of [items], read as it is when the list draws: each row's holder is made by
 * [createHolder] for the list (it must be a [BaseViewHolder], or the cast throws
 * ClassCastException) and draws the item at its position.
 */
class ListAdapter<T : Any>(
    private val items: List<T>,
    private val createHolder: (ViewGroup) -> Any?
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int = items.size

    /** Used only with stable ids: equal items keep their row. */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createHolder(parent) as BaseViewHolder

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(items[position])
}

/** A RecyclerView adapter over this list; see [ListAdapter]. */
fun <T : Any> List<T>.createListAdapter(hasStableIds: Boolean, createHolder: (ViewGroup) -> Any?): ListAdapter<T> =
    ListAdapter(this, createHolder).apply {
        // Stable ids have to be set before the adapter is attached to a RecyclerView.
        setHasStableIds(hasStableIds)
    }

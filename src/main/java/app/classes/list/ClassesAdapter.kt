/*
 * Adapts a list of Booking items for a RecyclerView with two kinds of row, ClassesItem and
 * DayItem. The layout resource id doubles as the view type, so getItemViewType and
 * onCreateViewHolder must use the same ids, and any other item class or view type throws
 * IllegalArgumentException. Class rows receive the adapter itself so they can read context and
 * eventStream. Every committed list change emits Unit on dispatcher.
 */
package app.classes.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.nortevan.perfectgymgo2.babelgroup.R
import app.navigation.emitValue
import app.core.EventSource
import app.core.EventSubject

class ClassesAdapter(val context: Context, val eventStream: EventSource<Any>) : ListAdapter<Booking, BookingViewHolder>(BookingDiffCallback.INSTANCE as DiffUtil.ItemCallback<Booking>) {

    /**
     * Carries only list-change signals. Row clicks go to eventStream instead.
     */
    val dispatcher: EventSubject<Any> = EventSubject()

    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is ClassesItem -> R.layout.classes_item
            is DayItem -> R.layout.day_item
            else -> throw IllegalArgumentException("unsupported item: ${getItem(position)}")
        }

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            R.layout.classes_item -> ClassesItemViewHolder(this, layoutInflater.inflate(R.layout.classes_item, parent, false))
            R.layout.day_item -> DayItemViewHolder(layoutInflater.inflate(R.layout.day_item, parent, false))
            else -> throw IllegalArgumentException("unsupported viewType: $viewType")
        }
    }

    override fun onCurrentListChanged(previousList: MutableList<Booking>, currentList: MutableList<Booking>) {
        dispatcher.emitValue(Unit)
    }
}

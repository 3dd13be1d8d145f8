package app.torrerex

import androidx.recyclerview.widget.DiffUtil
import app.availability.SlotsGroup
import app.availability.SlotsHeader
import app.availability.SlotsListItem

/**
 * Tells the slot list which rows stand for the same thing: headers of the same day, and groups of
 * the same slots. Rows are unchanged when they are equal.
 */
object TorreRexItemDiff : DiffUtil.ItemCallback<SlotsListItem>() {

    override fun areItemsTheSame(oldItem: SlotsListItem, newItem: SlotsListItem): Boolean = when {
        oldItem is SlotsHeader && newItem is SlotsHeader -> oldItem.date == newItem.date
        oldItem is SlotsGroup && newItem is SlotsGroup -> oldItem.day == newItem.day
        else -> false
    }

    override fun areContentsTheSame(oldItem: SlotsListItem, newItem: SlotsListItem): Boolean = oldItem == newItem
}

/*
 * Fills a day row: bind casts the item to DayItem, throwing on any other type, and writes its
 * weekday name and short date.
 */
package app.rating

import android.view.View
import app.databinding.DayItemBinding
import app.navigation.BaseViewHolder
import app.support.capitalizeDayName
import app.support.formatShortDate

class DayViewHolder(itemView: View) : BaseViewHolder(itemView) {

    @JvmField
    val binding = DayItemBinding.bind(itemView)

    override fun bind(item: Any?) = with(item as DayItem) {
        binding.dayName.text = date.dayOfWeek.capitalizeDayName()
        binding.date.text = date.formatShortDate()
    }
}

/*
 * Shows a day header row by binding a DayItem's weekday and display date into the day layout.
 */
package app.booking

import android.view.View
import app.databinding.DayItemBinding
import app.navigation.BaseViewHolder
import com.nortevan.perfectgymgo2.babelgroup.R

class SimpleItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val binding = DayItemBinding.bind(itemView)

    override fun bind(item: Any?) {
        val dayItem = item as DayItem
        with(binding) {
            // The background is set on every bind, so a recycled view always gets the window
            // background colour.
            root.setBackgroundResource(R.color.windowBackground)
            dayOfWeekView.text = dayItem.dayOfWeek
            displayDateView.text = dayItem.displayDate
        }
    }
}

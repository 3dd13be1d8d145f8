/*
 * Binds a DayItem row by setting its day name and display date on views found through
 * DayItemBinding; any other item type fails the cast in bind.
 */
package app.classes.list

import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.databinding.DayItemBinding

class DayItemViewHolder(view: View) : BookingViewHolder(view) {

    val binding = DayItemBinding.bind(view)

    override fun bind(item: Any?) {
        bindItem(item as DayItem)
    }

    private fun bindItem(item: DayItem) {
        binding.dayName.setText(item.dayName)
        binding.dayDate.setText(item.displayDate)
    }
}

package app.torrerex

import android.view.View
import app.availability.SlotsHeader
import app.databinding.DayItemBinding

/** The header above one day's slots: the day's title (today, tomorrow or the weekday) and its long date. */
class DayViewHolder(view: View) : TorreRexViewHolder(view) {

    private val binding = DayItemBinding.bind(view)

    override fun bind(item: TorreRexListItem) {
        // Only headers are accepted; a slots group here throws ClassCastException.
        val header = item as SlotsHeader
        binding.dayName.text = header.title
        binding.date.text = header.dateLong
    }
}

package app.torrerex

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.availability.AvailabilityDay
import app.availability.SlotsGroup
import app.contracts.MultiTypeAdapter
import app.support.formatTime
import app.support.parseLocalDateTime
import java.time.LocalDateTime

/**
 * One day's free slots: a row per slot showing its start time. Tapping a row sends the slot
 * (its start) through the adapter's item clicks.
 */
class SlotsGroupViewHolder(private val adapter: MultiTypeAdapter, view: View) : TorreRexViewHolder(view) {

    private val slotsLayout = view as LinearLayout

    override fun bind(item: TorreRexListItem) {
        // Only slot groups are accepted; a day header here throws ClassCastException.
        val day = (item as SlotsGroup).day as AvailabilityDay
        slotsLayout.removeAllViews()
        for (slot in day.slots) {
            val start = parseStart(slot.startDateTime)
            val row = TextView(slotsLayout.context)
            row.text = start.formatTime()
            row.setOnClickListener { adapter.itemClicks.accept(app.trainer.slots.SlotItem(slot.startDateTime)) }
            slotsLayout.addView(row)
        }
    }

    /** The server sends local times; a time with a zone is read in its own zone. */
    private fun parseStart(text: String): LocalDateTime =
        runCatching { LocalDateTime.parse(text) }.getOrElse { text.parseLocalDateTime() }
}

package app.torrerex

import android.view.View
import android.widget.TextView
import app.navigation.BaseViewHolder
import app.support.clicks
import app.support.durationLabel
import app.support.formatTime
import app.support.parseLocalDateTime
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.TorreRexSlot

/** A bookable slot of the personal trainings screen: its start, club and length; a tap sends the slot ([SlotClicked]). */
internal class TorreRexSlotViewHolder(screen: TrainingsView, itemView: View) : BaseViewHolder(itemView) {

    /** Null until the first bind, so taps before it send nothing. */
    private var slot: TorreRexSlot? = null

    init {
        itemView.clicks()
            .filter { slot != null }
            .map { SlotClicked(slot!!) }
            .subscribe { screen.eventS.onNext(it) }
    }

    override fun bind(element: Any?) {
        val item = element as TorreRexSlot
        slot = item
        itemView.findViewById<TextView>(R.id.trainingTimeView).text = item.startDateTime.parseLocalDateTime().formatTime()
        itemView.findViewById<TextView>(R.id.clubNameView).text = item.clubName
        itemView.findViewById<TextView>(R.id.trainingDurationView).text = item.durationLabel()
    }
}

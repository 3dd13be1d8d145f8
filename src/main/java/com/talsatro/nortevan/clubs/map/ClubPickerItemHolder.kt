/*
 * Inflates the picker row once per holder, wires its tap in the constructor, and lets the adapter
 * fill it through bind with a MapClubItem, so a recycled holder keeps its listener and only
 * changes text.
 */
package com.talsatro.nortevan.clubs.map

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.BaseViewHolder
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.MapClubItem

/** One club of the club picker: its name and address; a tap reports the row's position to [onClick]. */
class ClubPickerItemHolder(parent: ViewGroup, onClick: (Int) -> Unit) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.club_picker_item, parent, false)) {

    private val name: TextView = itemView.findViewById(R.id.clubPickerItemName)
    private val address: TextView = itemView.findViewById(R.id.clubPickerItemAddress)

    init {
        itemView.setOnClickListener {
            // The position is read at tap time because a recycled holder may now show another
            // club; NO_POSITION (a row being removed or not yet laid out) drops the tap.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
    }

    override fun bind(element: Any) {
        // Any element other than a MapClubItem fails the cast and throws.
        val club = element as MapClubItem
        name.text = club.name
        // A null address becomes empty text, so a recycled row does not keep the previous club's
        // address.
        address.text = club.address.orEmpty()
    }
}

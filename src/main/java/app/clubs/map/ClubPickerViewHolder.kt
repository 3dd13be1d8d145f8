package app.clubs.map

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.BaseViewHolder
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.clubs.map.ClubPickerView
import com.talsatro.nortevan.data.MapClubItem

/**
 * One club of [pickerView]'s list, on an inflated club_picker_item: its name and address. A tap
 * scrolls the list to the row, like the picker's own rows.
 */
class ClubPickerViewHolder(pickerView: ClubPickerView, itemView: View) : BaseViewHolder(itemView) {

    private val name: TextView = itemView.findViewById(R.id.clubPickerItemName)
    private val address: TextView = itemView.findViewById(R.id.clubPickerItemAddress)

    init {
        itemView.setOnClickListener {
            val position = bindingAdapterPosition
            val list = itemView.parent as? RecyclerView
            if (position != RecyclerView.NO_POSITION) list?.smoothScrollToPosition(position)
        }
    }

    override fun bind(element: Any) {
        val club = element as MapClubItem
        name.text = club.name
        address.text = club.address.orEmpty()
    }
}

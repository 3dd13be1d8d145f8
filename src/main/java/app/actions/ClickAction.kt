package app.actions

import androidx.recyclerview.widget.RecyclerView
import app.profile.filter.ActivitiesFilterScreen
import app.profile.filter.FilterItem

/**
 * A row click of the activities filter ([screen]'s list, [holder]'s row): the row's activity type
 * is checked or unchecked and the row is drawn again. [id] tells the call sites apart.
 */
class ClickAction(val id: Int, private val screen: ActivitiesFilterScreen, private val holder: RecyclerView.ViewHolder) : (Any?) -> Any? {

    override fun invoke(click: Any?): Any? {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return Unit
        val item: FilterItem = screen.activities[position]
        screen.activities[position] = item.copy(isSelected = !item.isSelected)
        screen.adapter.notifyItemChanged(position)
        return Unit
    }
}

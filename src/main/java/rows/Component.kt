package rows

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.nortevan.perfectgymgo2.babelgroup.R

/** The views of a checkable row (item_checkable): its text, its check box and the row itself. */
class Component(
    val root: View,
    val reminderText: TextView,
    val reminderCheckBox: AppCompatCheckBox,
) {
    companion object {
        /** Finds the row's views in [view]; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(view: View): Component {
            fun <T : View> required(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return Component(view, required(R.id.nameItem), required(R.id.statusItem))
        }
    }
}

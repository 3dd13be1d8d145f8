package items

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * The views of a checkable row (item_checkable) as ItemCheckable reads them: its name, description,
 * separator, check box and radio button, and the row itself.
 */
class Component(
    val rootLayout: View,
    val itemName: TextView,
    val itemDescription: TextView,
    val itemSeparator: View,
    val itemCheckbox: CheckBox,
    val itemRadioButton: RadioButton,
) {
    /** The row itself, whose clicks toggle it. */
    val itemCheckable: View get() = rootLayout

    companion object {
        /** Finds the row's views in [view]; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(view: View): Component {
            fun <T : View> required(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return Component(
                view,
                required(R.id.nameItem),
                required(R.id.itemDescription),
                required(R.id.dividerGeneral),
                required(R.id.statusItem),
                required(R.id.itemRadioButton),
            )
        }
    }
}

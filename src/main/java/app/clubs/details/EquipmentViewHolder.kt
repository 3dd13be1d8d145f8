/*
 * Shows an equipment item's name and quantity in a row. The constructor finds both text views and
 * throws with the resource name of the first one that is missing. The bind step writes the item's
 * name and its quantity as text into those views.
 */
package app.clubs.details

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PhotoDialogBinding
import app.navigation.BaseViewHolder
import app.support.applyText
import app.views.ViewFinder
import com.talsatro.nortevan.data.Equipment
import com.nortevan.perfectgymgo2.babelgroup.R

internal class EquipmentViewHolder(view: View) : BaseViewHolder(view) {

    val binding: PhotoDialogBinding

    init {
        // Id reported when a required child view is missing
        var missingId = R.id.equipmentName
        var found: PhotoDialogBinding? = null
        val equipmentName = ViewFinder.find(view, R.id.equipmentName) as TextView?
        if (equipmentName != null) {
            // The name view was found, so any failure after this point names the quantity view.
            missingId = R.id.equipmentQuantity
            val equipmentQuantity = ViewFinder.find(view, R.id.equipmentQuantity) as TextView?
            if (equipmentQuantity != null) {
                // The root must be a ConstraintLayout; any other root throws ClassCastException
                // here.
                view as ConstraintLayout
                found = PhotoDialogBinding(equipmentName, equipmentQuantity)
            }
        }
        binding = found
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun bind(item: Any?) { item as Equipment
        with(binding) {
            equipmentName.applyText(item.name)
            // The quantity is shown as its decimal string, so 3 becomes "3".
            equipmentQuantity.applyText(item.quantity.toString())
        }
    }
}

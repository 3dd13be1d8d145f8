/*
 * Binds one goal type row in the goal wizard's list. The row's child views are looked up once,
 * when the holder is built, and kept in a binding. Each bind call then fills the icon, its tint,
 * the name and the description from the `GoalType`. It also forwards the row's clicks to the
 * wizard's `eventS` as a selection of that goal type.
 */
package app.dispatch3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindings.ViewLookup
import app.items.GoalTypeItemBinding
import app.navigation.BaseViewHolder
import app.navigation.StringResolver
import app.navigation.subscribeWith
import app.support.clicks
import app.wiring.AppProviders
import com.talsatro.nortevan.data.GoalType
import com.nortevan.perfectgymgo2.babelgroup.R

class GoalTypeViewHolder(
    private val wizardView: GoalWizardView,
    itemView: View,
) : BaseViewHolder(itemView) {

    /**
     * Required children are checked in a fixed order, and `id` holds the last id tried, so a
     * failure message names the first missing view; the arrow is checked for presence but not kept
     * in the binding.
     */
    private val binding: GoalTypeItemBinding = run {
        var id = R.id.goalTypeItemArrow
        if (ViewLookup.findChildViewById(itemView, id) as ImageView? != null) {
            id = R.id.goalTypeItemDescription
            val description = ViewLookup.findChildViewById(itemView, id) as TextView?
            if (description != null) {
                id = R.id.goalTypeItemIcon
                val icon = ViewLookup.findChildViewById(itemView, id) as ImageView?
                if (icon != null) {
                    id = R.id.goalTypeItemName
                    val name = ViewLookup.findChildViewById(itemView, id) as TextView?
                    if (name != null) {
                        return@run GoalTypeItemBinding(itemView as ConstraintLayout, description, icon, name)
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
    }

    override fun bind(item: Any?) {
        // A non-`GoalType` item fails here with a `ClassCastException`.
        val goalType = item as GoalType
        binding.icon.setImageDrawable(wizardView.context.getDrawable(goalType.iconRes))
        // The tint is applied to the drawable that was just set, using the goal type's color
        // resource.
        binding.icon.drawable.setTint(wizardView.context.getColor(goalType.colorRes))
        AppProviders.ensureInitialized()
        val strings = StringResolver.shared
        binding.name.text = strings.getString(goalType.nameRes, null)
        AppProviders.ensureInitialized()
        binding.description.text = strings.getString(goalType.descriptionRes, null)
        // Every click is mapped to a `GoalTypeSelected` carrying this row's goal type and pushed
        // into the wizard's shared `eventS`.
        subscribeWith(binding.root.clicks().map { GoalWizardEvent.GoalTypeSelected(goalType) }, wizardView.eventS)
    }
}

/*
 * Row holder for one tracking service: it binds the row's required children once at construction,
 * then on each bind fills the icon, name and description and forwards row clicks to the owning
 * screen's eventS.
 */
package integrations

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dispatch3.FunctionAdapter
import app.dispatch3.ServiceClickHandler
import app.navigation.BaseViewHolder
import app.navigation.subscribeWith
import app.support.ViewUtils
import app.views.GoalTypeItemBinding
import com.talsatro.nortevan.data.TrackingService
import com.nortevan.perfectgymgo2.babelgroup.R
import dh.f0_2

class ServiceViewHolder(
    private val owner: IntegrationsScreen,
    itemView: View
) : BaseViewHolder(itemView) {

    /**
     * Checks the four required children in order, recording the id of the one about to be checked
     * so the exception names the first missing view; the root is cast to ConstraintLayout, which
     * throws if the row layout uses another root type.
     */
    val binding: GoalTypeItemBinding = run {
        // Id of the view reported when a required child is missing
        var missingId = R.id.arrow
        if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.arrow) != null) {
            missingId = R.id.itemDescription
            val description = ViewBindings.findChildViewById<TextView>(itemView, R.id.itemDescription)
            if (description != null) {
                missingId = R.id.itemIcon
                val icon = ViewBindings.findChildViewById<ImageView>(itemView, R.id.itemIcon)
                if (icon != null) {
                    missingId = R.id.itemName
                    val name = ViewBindings.findChildViewById<TextView>(itemView, R.id.itemName)
                    if (name != null) {
                        return@run GoalTypeItemBinding(
                            root = itemView as ConstraintLayout,
                            description = description,
                            icon = icon,
                            name = name
                        )
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(item: Any) {
        item as TrackingService
        binding.apply {
            // Loads the icon from iconUrl, passing 48 dp converted to pixels for this context.
            ViewUtils.loadIcon(icon, item.iconUrl, null, true, false, false, ViewUtils.dpToPx(itemView.context, 48))
            name.text = item.type
            description.text = item.description
            // Each bind subscribes a fresh click stream, mapped through ServiceClickHandler with
            // this item, into the owner's eventS.
            ViewUtils.clicks(root).map(ServiceClickHandler(item, 1)).subscribeWith(owner.eventS)
        }
    }
}

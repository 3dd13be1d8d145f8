/*
 * Shows one company in a membership list row with a circular logo and its name. Clicking the row
 * sends a CompanySelected event for that company into the parent view's event relay. Construction
 * looks up the logo, name and next-arrow views and throws, naming the resource, as soon as one is
 * missing.
 */
package memberships.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ViewFinder
import app.databinding.MembershipItemBinding
import app.membership.CompanySelected
import app.navigation.BaseViewHolder
import app.navigation.subscribeWith
import app.support.clicks
import app.support.dpToPx
import app.support.loadImage
import com.talsatro.nortevan.data.Company
import com.talsatro.nortevan.membership.views.MultipleMembershipsFoundView
import com.nortevan.perfectgymgo2.babelgroup.R

class MembershipItemViewHolder(val view: MultipleMembershipsFoundView, itemView: View) : BaseViewHolder(itemView) {

    val binding: MembershipItemBinding
    override fun bind(item: Any?) {
        item as Company
        itemView.run {
            binding.run {
                // The logo is clipped to a circle and sized to 64dp, converted to pixels for the
                // parent view's context.
                logo.loadImage(item.iconUrl, clipToCircle = true, width = dpToPx(view.context, 64))
                name.text = item.name
            }
            // The lambda captures the item passed to this bind, so each click emits
            // CompanySelected for that company; eventS is cast to a Relay to act as the
            // subscriber.
            binding.root.clicks().map(FunctionAdapter({ _: Any? -> CompanySelected(item) }, 8)).subscribeWith(view.eventS as com.jakewharton.rxrelay2.Relay<Any>)
        }
    }

    init {
        // Remembers which required view was missing for the error message
        var missingId = R.id.membershipsItemLogo
        val bound = run {
            val logo = ViewFinder.findChildViewById<ImageView>(itemView, R.id.membershipsItemLogo) ?: return@run null
            missingId = R.id.membershipsItemName
            val name = ViewFinder.findChildViewById<TextView>(itemView, R.id.membershipsItemName) ?: return@run null
            missingId = R.id.membershipsItemNext
            // The arrow view must exist but is not kept in the binding.
            ViewFinder.findChildViewById<ImageView>(itemView, R.id.membershipsItemNext) ?: return@run null
            MembershipItemBinding(itemView as ConstraintLayout, logo, name)
        }
        // missingId holds the id of the lookup that returned null, which is used in the exception
        // message.
        binding = bound ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))

    }
}

/*
 * Binds one Company to a list row: the constructor resolves the row's views once and fails fast if
 * any is absent, and bind fills in the logo and name and turns row clicks into CompanyIdSource
 * events on the owning screen's eventS.
 */
package app.companies

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsatro.nortevan.data.Company
import com.nortevan.perfectgymgo2.babelgroup.R
import app.databinding.CompanyItemBinding
import app.navigation.BaseViewHolder
import app.navigation.subscribeWith
import app.support.clicks
import app.support.dp
import app.support.loadImage
import app.views.ViewLookup

class CompanyViewHolder(val screen: FindMembershipCompaniesView, itemView: View) : BaseViewHolder(itemView) {

    /**
     * Built only when all three ids resolve, so its views are never null after construction.
     */
    val binding: CompanyItemBinding

    init {
        // Every view of the item layout must be present; the id of the first missing one is reported
        var missingId = R.id.companyButton
        var found: CompanyItemBinding? = null
        // companyButton is checked for presence only; the binding keeps just the root, logo and
        // name.
        if ((ViewLookup.findChildView(itemView, R.id.companyButton) as ImageView?) != null) {
            missingId = R.id.companyLogo
            val logo = ViewLookup.findChildView(itemView, R.id.companyLogo) as ImageView?
            if (logo != null) {
                missingId = R.id.companyName
                val name = ViewLookup.findChildView(itemView, R.id.companyName) as TextView?
                if (name != null) {
                    // The item root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    found = CompanyItemBinding(itemView as ConstraintLayout, logo, name)
                }
            }
        }
        binding = found ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun bind(item: Any) {
        // Any item other than a Company throws ClassCastException here.
        item as Company
        binding.logo.loadImage(url = item.iconUrl, size = screen.context.dp(40), circle = true, placeholder = R.drawable.ic_photo_placeholder)
        binding.name.text = item.name
        // The id is captured at bind time, so each click reports the company this row showed when
        // it was bound.
        binding.root.clicks().map { CompanyIdSource(item.id) }.subscribeWith(screen.eventS)
    }
}

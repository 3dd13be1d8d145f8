/*
 * Shows one club in a list row and sends the bound club's id to the list view's event stream when
 * the row is clicked. The constructor looks up the required child views once and throws, naming
 * the missing resource, if one is absent. bind then fills the texts, shows or hides the favourite
 * and distance views, and builds the accessibility description. clubId links bind to the click
 * stream set up in init, so each click reports whichever club was bound last.
 */
package clubs.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.ViewFinder
import app.core.ItemLayoutBinding
import app.core.MultiBinding
import app.navigation.BaseViewHolder
import app.navigation.StringResolver
import app.navigation.subscribeWith
import app.support.clicks
import app.support.setContentDescription
import app.wiring.AppProviders as AppGlobals
import com.talsatro.nortevan.clubs.ClubListView
import com.talsatro.nortevan.data.ClubItem
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * Adapter item displaying a gym club's name, address and distance and emitting its id when clicked.
 */
class ClubItemViewHolder(clubList: ClubListView, itemView: View) : BaseViewHolder(itemView) {

    val binding: ItemLayoutBinding

    /**
     * A value of -1 means no item has been bound yet, and the filter in init drops any click made
     * before the first bind.
     */
    var clubId: Long = -1

    override fun bind(item: Any?) {
        with(item as ClubItem) {
            clubId = this.id
            binding.run {
                // The distance text and the fifthView icon are both shown only when
                // distanceFormatted is non-null, and both are hidden for a club without a
                // distance.
                val distanceText = content.fourthView as TextView
                (content.firstView as ImageView).visibility = if (item.isFavourite) View.VISIBLE else View.GONE
                (content.thirdView as TextView).text = item.name
                (content.secondView as TextView).text = item.address
                distanceText.visibility = if (item.distanceFormatted != null) View.VISIBLE else View.GONE
                (content.fifthView as ImageView).visibility = if (item.distanceFormatted != null) View.VISIBLE else View.GONE
                distanceText.text = item.distanceFormatted

                with(lay) {
                    // The favourite wording or the plain wording is filled with the club name and
                    // the address, with an empty string standing in for a null address.
                    val name = if (item.isFavourite) R.string.android_wcag_club_list_favourite_club_description else R.string.android_wcag_club_list_non_favourite_club_description
                    AppGlobals.ensureInitialized()
                    val description = StringResolver.resolve(name, null, item.name, item.address ?: "")
                    // The distance sentence is appended only when a formatted distance exists;
                    // without one the description is just the name and address part.
                    val distanceDescription = item.distanceFormatted?.let {
                        AppGlobals.ensureInitialized()
                        StringResolver.resolve(R.string.android_wcag_club_list_distance_description, null, it)
                    } ?: ""

                    // The action label and the combined description go on the clickable row
                    // container.
                    setContentDescription(R.string.android_wcag_club_list_action, description + distanceDescription)
                }
            }
        }
    }

    init {
        // Remembers which required view was missing for the error message
        var missingId = R.id.clubItem
        val bound = run {
            val clubItem = ViewFinder.findChildViewById<View>(itemView, R.id.clubItem) ?: return@run null
            val content = MultiBinding.bind(clubItem)
            val layout = itemView as LinearLayout
            missingId = R.id.nextView
            // The next-arrow view is only checked for presence and is not kept in the binding.
            ViewFinder.findChildViewById<ImageView>(itemView, R.id.nextView) ?: return@run null
            // The same LinearLayout serves as both root and lay, so clicks anywhere on the row
            // reach the stream below.
            ItemLayoutBinding(layout, content, layout)
        }
        binding = bound ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))

        // The map reads clubId at click time, so a recycled holder emits the id from its latest
        // bind.
        binding.lay.clicks().map { clubId }
            .filter { it != -1L }
            .subscribeWith(clubList.eventS)

    }
}

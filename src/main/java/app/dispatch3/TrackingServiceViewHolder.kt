package app.dispatch3

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.navigation.BaseViewHolder
import app.support.loadImage
import app.support.clicks
import app.navigation.subscribeWith
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.TrackingService
import com.talsatro.nortevan.profile.goal.wizard.GoalDetailsView

/** The views of one tracking_service_with_checkbox_item row. */
class TrackingServiceCheckboxBinding(
    val root: LinearLayout,
    val trackingServiceIcon: ImageView,
    val trackingServiceName: TextView,
    val trackingServiceCheckbox: CheckBox,
)

/**
 * One tracking service of the goal details' bottom sheet: its icon and its name. [detailsView] is
 * the goal details view that owns the list.
 */
class TrackingServiceViewHolder(
    private val detailsView: GoalDetailsView,
    itemView: View
) : BaseViewHolder(itemView) {

    val binding = TrackingServiceCheckboxBinding(
        root = itemView as LinearLayout,
        trackingServiceIcon = itemView.findViewById(R.id.trackingServiceIcon),
        trackingServiceName = itemView.findViewById(R.id.trackingServiceName),
        trackingServiceCheckbox = itemView.findViewById(R.id.trackingServiceCheckbox),
    )

    override fun bind(element: Any?) {
        val service = element as TrackingService
        binding.trackingServiceIcon.loadImage(iconUrl = service.iconUrl)
        binding.trackingServiceName.text = service.type
        // A tap picks the service for the goal and closes the sheet.
        subscribeWith(binding.root.clicks().map { GoalDetailsActions(detailsView, 2)(Unit); TrackingServiceSelected(service.id) }, detailsView.eventSubject)
    }
}

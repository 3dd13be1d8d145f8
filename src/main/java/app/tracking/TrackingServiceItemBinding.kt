package app.tracking

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The views of tracking_service_item: a tracking service's icon and name. */
class TrackingServiceItemBinding(
    val root: LinearLayout,
    val trackingServiceIcon: ImageView,
    val trackingServiceName: TextView,
)

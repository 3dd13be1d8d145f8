package app.recycler

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of bottom_sheet_tracking_services: its root and the list of tracking services. */
class BottomSheetBinding(
    val layout: LinearLayout,
    val trackingServicesRecycler: RecyclerView,
)

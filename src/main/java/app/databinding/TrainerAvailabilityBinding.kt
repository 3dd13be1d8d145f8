package app.databinding

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talsatro.nortevan.pt.trainer.availability.FreeSlotsList
import com.talsatro.nortevan.widget.CalendarView

/**
 * The views of trainer_availability_view that the availability screen keeps; [layoutKind] names
 * the layout they were found in.
 */
class TrainerAvailabilityBinding(
    val calendarView: CalendarView,
    val slotsList: FreeSlotsList,
    val swipeToRefresh: SwipeRefreshLayout,
    val layoutKind: Int,
)

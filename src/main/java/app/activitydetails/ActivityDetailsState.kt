/*
 * Holds the snapshot that ActivityDetailsView.accept renders: the activity, today's date,
 * progress, the delete-confirmation flag and units.
 */
package app.activitydetails

import app.timeline.ActivityModel
import com.talsatro.nortevan.data.UnitSystem
import java.time.LocalDate

data class State(
    val today: LocalDate?,
    val activity: ActivityModel?,
    val isInProgress: Boolean,
    val isDeleteConfirmationVisible: Boolean,
    val unitSystem: UnitSystem
)

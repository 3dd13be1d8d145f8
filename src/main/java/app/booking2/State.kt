/*
 * Snapshot that ClassesScreenView.onAccept renders: progress flag, classes with bookings, calendar
 * day sets, current tag for the title, and the states of the filter, reminder and PT dialogs.
 */
package app.booking2

import app.booking.state.BookingOutcome
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.ViewClassTag
import torrerex.booking.CancelState
import torrerex.PtOverlapState
import java.time.LocalDate

/**
 * classOverlappingInfo holds values of any type, and the screen forwards only its Session elements
 * to the header view.
 */
data class State(
    val isInProgress: Boolean,
    val currentTag: ViewClassTag?,
    val classesDetails: List<FullClassesDetailsWithBookings>,
    val today: LocalDate,
    val hasFilters: Boolean,
    val bookingFlowState: BookingOutcome,
    val showClassRemindersDialog: Boolean,
    val ptOverlappingBox: PtOverlapState?,
    val cancellingPtFlowState: CancelState,
    val daysWithClasses: Set<LocalDate>,
    val daysWithBookedClasses: Set<LocalDate>,
    val classOverlappingInfo: List<Any>
)

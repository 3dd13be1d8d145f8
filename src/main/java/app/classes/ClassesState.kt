package app.classes

import app.booking.state.BookingOutcome
import com.talsatro.nortevan.data.ClassParticipant
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.Session
import com.talsatro.nortevan.data.TrainerItem
import torrerex.booking.CancelState
import torrerex.booking.ClassesRouteState

/**
 * What the class details screen renders: the class with its bookings, its trainer and
 * participants, and the states of the booking, cancelling and reminder dialogs.
 */
data class ClassesState(
    val isAppBusy: Boolean,
    /** The profile is hidden, so the snack bar saying so is shown. */
    val displayClientSnackBar: Boolean,
    val classesDetails: FullClassesDetailsWithBookings?,
    val isBoxEnabled: Boolean,
    val trainer: TrainerItem?,
    val showSignUpFamilyButton: Boolean,
    val isFamilyBookingEnabled: Boolean,
    val classesBookingFlowState: BookingOutcome?,
    val areParticipantsVisible: Boolean,
    val participants: List<ClassParticipant>,
    val showClassRemindersDialog: Boolean,
    val ptCancellingFlowState: CancelState?,
    /** The personal training booking flow. */
    val bookingFlowState: ClassesRouteState?,
    val classOverlappingInfo: List<Session>?,
)

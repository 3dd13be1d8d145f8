package app.signup

import app.booking.state.BookingOutcome
import com.talsatro.nortevan.data.FamilyMemberBookingState
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.Session

/**
 * What the class sign-up screen shows: the class with its bookings (null until loaded), the
 * booking dialog's step, whether a refresh runs, the user's own booking row, the family members'
 * rows, whether to offer class reminders, and the user's sessions that overlap the class.
 */
data class ClassSignUpState(
    val classDetails: FullClassesDetailsWithBookings?,
    val bookingDialog: BookingOutcome?,
    val isRefreshing: Boolean,
    val familyBooking: FamilyMemberBookingState,
    val familyMembers: List<FamilyMemberBookingState>,
    val showReminderDialog: Boolean,
    val overlappingSessions: List<Session>,
)

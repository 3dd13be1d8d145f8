package app.signup

import app.booking.state.BookingAction

/** Sign up the account with [relationId] (null for the user's own account) for the class. */
data class ClassesBookingRequest(val relationId: Long?)

/** Cancel the booking [bookingId] held by the account with [relationId]. */
data class ClassesCancelRequest(val bookingId: Long, val relationId: Long?)

/** Pass a booking dialog action on to the class list. */
data class ClassesListRequest(val action: BookingAction)

/** Reload the class and its bookings, sent on pull to refresh. */
object ClassesResetRequest

/** Open the class reminder settings, chosen from the reminder dialog. */
object ClassesUpdateRequest

/** Keep the reminder settings as they are, chosen from the reminder dialog. */
object ClassesLoadRequest

/** Close the overlapping sessions dialog. */
object ClassesRefreshRequest

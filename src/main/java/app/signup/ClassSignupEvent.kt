package app.signup

import app.booking.state.BookingAction

/** The events of the class sign-up screen. */
sealed class ClassSignupEvent {
    /** The class [classId] is to be booked. */
    data class Book(val classId: Long) : ClassSignupEvent()

    /** The booking of class [classId] is to be cancelled. */
    data class Cancel(val classId: Long) : ClassSignupEvent()

    /** The booking button was tapped while the booking flow was at [action]. */
    data class BookingActionClicked(val action: BookingAction) : ClassSignupEvent()

    object Close : ClassSignupEvent()

    object Back : ClassSignupEvent()

    object Refresh : ClassSignupEvent()

    /** The error message was dismissed. */
    object DismissError : ClassSignupEvent()
}

package classbooking

/** The confirmation step of a class booking, after which the flow waits for the user's answer. */
typealias ClassBookingEvent = app.booking.state.BookConfirmation

/** The confirmation step of a class cancellation, after which the flow waits for the user's answer. */
typealias ClassCancellingEvent = app.booking.state.CancelConfirmation

package app.signup

import app.booking.state.BookingOutcome
import app.booking2.ClassBookingDialogPresenter

/** Shows the booking dialog of [outcome] (none for null or Idle). */
fun ClassBookingDialogPresenter.render(outcome: BookingOutcome?) = accept(outcome)

package app.torrerex

import app.booking.state.BookingOutcome
import app.booking2.ClassBookingDialogPresenter

/*
 * The calls the trainings screen makes under the names it uses.
 */

/** Pushes one event into the screen's event stream (the relay's accept); the list's events are screen events. */
@Suppress("UNCHECKED_CAST")
fun <T> events.EventSubject<T>.onNext(value: Any) = accept(value as (T & Any))

/** Shows the class-booking dialog for the given booking state (none when null or idle). */
fun ClassBookingDialogPresenter.render(state: BookingOutcome?) = renderState(state)

package app.booking.state

/**
 * The action the booking flow starts with, before the user does anything.
 */
object InitialAction : BookingAction()

package app.booking.state

/**
 * An action of the class booking flow. The confirm step of the overlap dialog carries
 * [isConfirmed]; the other actions are subclasses and leave it false.
 */
open class BookingAction(val isConfirmed: Boolean = false)

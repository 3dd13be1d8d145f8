package app.booking.state

/**
 * An action of the class booking flow. The confirm step of the overlap dialog carries
 * [isConfirmed]; the other actions are subclasses and leave it false.
 */
open class BookingAction(val isConfirmed: Boolean = false) {

    /** [isConfirmed], under the name the sheet toggle's readers use. */
    val enabled: Boolean get() = isConfirmed

    /** No booking step is under way. */
    object Idle : BookingAction()

    /** A booking is being started ([app.booking.state.StartBooking] carries the class). */
    abstract class StartBooking : BookingAction()

    /** A cancellation is being started ([app.booking.state.StartCancelling] carries the class). */
    abstract class StartCancelling : BookingAction()
}

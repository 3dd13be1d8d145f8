package classes

import app.booking.state.BookingAction

/** The class booking flow's checks of the dialog's answer (a BookingAction), chosen by [kind]. */
class ClassesMapper(val kind: Int) : (Any?) -> Any {
    override fun invoke(event: Any?): Any = when (kind) {
        // The cancel (20) and booking (21) confirmations go on only when the user confirmed.
        20, 21 -> (event as BookingAction).isConfirmed
        else -> throw IllegalArgumentException("ClassesMapper: no case $kind")
    }
}

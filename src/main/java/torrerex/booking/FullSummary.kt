/*
 * Route state for a finished booking: the result, the booked slot, the booking if any, and
 * sessionsLeft, printed with a Summary prefix.
 */
package torrerex.booking

import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.TorreRexSlot
import result.BookingState

data class FullSummary(
    val result: BookingState<*>,
    val training: TorreRexSlot,
    val booking: BookedTorreRex?,
    val sessionsLeft: Int
) : ClassesRouteState() {
    override fun toString(): String =
        "Summary(result=$result, training=$training, booking=$booking, sessionsLeft=$sessionsLeft)"
}

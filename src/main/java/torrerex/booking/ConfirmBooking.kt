package torrerex.booking

import com.talsatro.nortevan.data.BookedTorreRex

data class ConfirmBooking(val bookedPt: BookedTorreRex) : CancelBookingScreenState() {
    /**
     * Prints as Confirmation, the same text as ConfirmTorreRex.
     */
    override fun toString(): String = "Confirmation(bookedPt=$bookedPt)"
}

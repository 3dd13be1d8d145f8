/*
 * Wraps a booked training and its date as a list item whose id is the booking id.
 */
package app.booking

import com.talsatro.nortevan.data.BookedTorreRex
import java.time.LocalDate

data class BookedTorreRexItem(val date: LocalDate, val training: BookedTorreRex) : BookingItem() {

    override val id = training.bookingId
}

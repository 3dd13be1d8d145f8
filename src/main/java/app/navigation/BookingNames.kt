package app.navigation

import com.talsatro.nortevan.data.BookingWithFamilyMember
import util.BookingsFormatter

/** The names these bookings are for, as one line; see [BookingsFormatter.joinList]. */
fun List<BookingWithFamilyMember>.joinList(): String = BookingsFormatter.joinList(this)

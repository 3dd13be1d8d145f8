package util

import com.talsatro.nortevan.data.BookingWithFamilyMember

/** Lists who a class is booked for. */
object BookingsFormatter {

    /** The member's own booking (no relationId) first, then family members by first and last name. */
    val comparator: Comparator<BookingWithFamilyMember> =
        compareBy<BookingWithFamilyMember>({ it.relationId != null }, { it.firstName.orEmpty() }, { it.lastName.orEmpty() })

    /** The names of [bookings], in [comparator] order and separated by ", ". */
    fun joinList(bookings: List<BookingWithFamilyMember>): String =
        bookings.sortedWith(comparator).joinToString(", ") { booking ->
            listOfNotNull(booking.firstName, booking.lastName).joinToString(" ")
        }
}

package app.booking

import com.talsatro.nortevan.data.WithLocalStartEndDateTime

/**
 * Orders bookings (anything with a local start and end) by their start, the earliest first.
 * [kind] is the merged comparator's number and picks nothing here.
 */
class BookingOrder(val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = compareValues(
        (first as WithLocalStartEndDateTime).startDateTime,
        (second as WithLocalStartEndDateTime).startDateTime,
    )
}

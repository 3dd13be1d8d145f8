package com.talsatro.nortevan.data

/**
 * What the server answered to booking or cancelling a class: the booking's id, whether it is now
 * active (booked) and whether it is on the waiting list. A cancellation gives an inactive booking
 * off the waiting list.
 */
data class ClassBookingInfo(
    val classId: Long,
    val classBookingId: Long,
    val isActive: Boolean,
    val isStandby: Boolean,
) {
    /** The member holds the booking (a place or a waiting-list place); false after cancelling. */
    val signedUp: Boolean get() = isActive

    /** The booking is on the waiting list; the booking dialog shows this before [signedUp]. */
    val signedUpOnReserveList: Boolean get() = isStandby

    /** [classBookingId], under the name the stored bookings are matched by. */
    val bookingId: Long get() = classBookingId
}

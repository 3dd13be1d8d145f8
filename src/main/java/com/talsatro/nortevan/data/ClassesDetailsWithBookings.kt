package com.talsatro.nortevan.data

/** A class with the member's and family members' bookings of it. */
data class ClassesDetailsWithBookings(
    val details: ClassesDetails,
    val bookings: List<BookingWithFamilyMember>,
) {
    fun hasBookings(): Boolean = bookings.isNotEmpty()

    /** True when the member, not only a family member, booked the class. */
    fun hasUserBooking(): Boolean = bookings.any { it.relationId == null }

    /** Who of the member and their family waits on the list of this class. */
    fun familyReservationsStatus(): FamilyReservationStatus = bookings.familyReservationStatus()
}

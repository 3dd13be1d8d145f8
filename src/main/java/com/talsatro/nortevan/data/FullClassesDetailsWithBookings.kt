package com.talsatro.nortevan.data

/** A class with the bookings of the member and of their family members for it. */
data class FullClassesDetailsWithBookings(
    val details: ClassesDetails,
    val bookings: List<BookingWithFamilyMember>,
)

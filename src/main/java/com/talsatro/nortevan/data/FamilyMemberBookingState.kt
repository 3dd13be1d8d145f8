package com.talsatro.nortevan.data

/**
 * One row of the class sign-up list: the member's own when [accountRelationId] is null, else a
 * family member's. [bookingId] and [standbyPosition] are null while not signed up.
 */
data class FamilyMemberBookingState(
    val displayName: String,
    val photoUrl: String?,
    val bookingState: BookingState,
    val accountRelationId: Long?,
    val classesId: Long?,
    val bookingId: Long?,
    val standbyPosition: Int?,
)

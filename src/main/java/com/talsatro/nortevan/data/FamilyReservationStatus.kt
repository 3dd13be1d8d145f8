package com.talsatro.nortevan.data

/** Who of the member and their family is on the waiting list of a class. */
sealed class FamilyReservationStatus {
    /** Nobody waits: every booking is on the regular list. */
    object AllOnRegularList : FamilyReservationStatus()

    /** Only the member waits, at [standbyPosition] when the club tells it. */
    data class UserStandby(val standbyPosition: Int?) : FamilyReservationStatus()

    /** Only family members wait. */
    object FamilyMemberStandby : FamilyReservationStatus()

    /** The member and a family member wait. */
    object UserAndFamilyMemberStandby : FamilyReservationStatus()
}

/** The waiting-list status of these bookings; the member's own booking has no relationId. */
fun List<BookingWithFamilyMember>.familyReservationStatus(): FamilyReservationStatus {
    val userBooking = firstOrNull { it.relationId == null && it.isStandby }
    val familyStandby = any { it.relationId != null && it.isStandby }
    return when {
        userBooking != null && familyStandby -> FamilyReservationStatus.UserAndFamilyMemberStandby
        userBooking != null -> FamilyReservationStatus.UserStandby(userBooking.standbyPosition)
        familyStandby -> FamilyReservationStatus.FamilyMemberStandby
        else -> FamilyReservationStatus.AllOnRegularList
    }
}

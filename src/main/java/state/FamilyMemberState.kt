package state

import com.talsatro.nortevan.data.Location

/**
 * The family booking box: whether the member has [premium], the [otherMembers] to book for, the
 * member's [location], the selected member, and the [distance] to the club.
 */
data class FamilyMemberState(
    val premium: Boolean,
    val otherMembers: List<*>,
    val location: Location?,
    val selectedMemberId: Long?,
    val distance: Double?
)

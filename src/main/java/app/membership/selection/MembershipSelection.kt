package app.membership.selection

/** The membership [membershipId] as the row the user tapped. */
data class MembershipSelection(val membershipId: Long)

/** The user picked the membership [membershipId]. */
data class MembershipSelected(val membershipId: Long)

package app.membercard

/** The member card of the family member with [relationId] (null for the user) was chosen. */
data class MemberCardSelected(val relationId: Long?)

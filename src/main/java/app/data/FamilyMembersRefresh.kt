package app.data

/** A refresh of the member's family members. */
object FamilyMembersRefresh

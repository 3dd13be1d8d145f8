package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The logged-in member. */
@Entity
data class DbAccount(
    @PrimaryKey val id: Long,
    val email: String,
    val firstName: String,
    val lastName: String,
    val photoUrl: String?,
    val nickName: String? = null,
    val phoneNumber: String? = null,
    /** ISO date text, as the server sends it. */
    val birthdate: String? = null,
    val gender: String? = null,
    val instagramUrl: String? = null,
    val timestamp: Long = 0L,
    val isDeleted: Boolean = false,
)

/** A family member that the member can book and check in for. */
@Entity
data class DbFamilyMember(
    @PrimaryKey val id: Long,
    val remoteAccountId: Long,
    val firstName: String?,
    val lastName: String?,
    val photoUrl: String?,
    /** The company of the membership the relation belongs to; familyMembersS filters by it. */
    val companyId: Long = 0L,
)

/** A family member as the screens show it; [relationId] is the DbFamilyMember's id. */
data class FamilyMember(
    val relationId: Long,
    val remoteAccountId: Long,
    val firstName: String?,
    val lastName: String?,
    val photoUrl: String?,
) {
    /** The member's remote account id, as the check-in QR code request reads it. */
    val remoteId: Long get() = remoteAccountId
}

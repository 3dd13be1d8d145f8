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
)

/** A family member that the member can book and check in for. */
@Entity
data class DbFamilyMember(
    @PrimaryKey val id: Long,
    val remoteAccountId: Long,
    val firstName: String?,
    val lastName: String?,
    val photoUrl: String?,
)

/** A family member as the screens show it; [relationId] is the DbFamilyMember's id. */
data class FamilyMember(
    val relationId: Long,
    val remoteAccountId: Long,
    val firstName: String?,
    val lastName: String?,
    val photoUrl: String?,
)

/*
 * Room rows for the referral programme's prizes and rule; DbReferralsDetails groups them, and the
 * mapping functions drop their timestamp and isDeleted fields.
 */
package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DbReferralsPrize(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val name: String,
    val description: String,
    val photoUrl: String?,
)

@Entity
data class DbReferralsRule(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val title: String,
    val description: String,
)

/**
 * Not an entity: one rule with its prizes.
 */
data class DbReferralsDetails(
    val prizes: List<DbReferralsPrize>,
    val rule: DbReferralsRule,
)

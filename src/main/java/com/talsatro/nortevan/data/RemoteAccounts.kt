package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DbRemoteAccount(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val companyId: Long,
    val homeClubId: Long,
    val isSelected: Boolean,
    val remoteId: Long,
    val businessNumber: String?,
)

/** A remote account with its company; [companyClubs] counts the company's visible clubs. */
data class RemoteAccountDetails(
    val id: Long,
    val companyId: Long,
    val homeClubId: Long,
    val isSelected: Boolean,
    val companyName: String,
    val companyPhotoUrl: String?,
    val companyClubs: Int,
    val remoteId: Long,
    val businessNumber: String?,
)

/** A company row of the account switcher. */
data class CompanyItem(
    val remoteAccountId: Long,
    val companyName: String,
    val companyPhotoUrl: String?,
    val companyClubs: Int,
)

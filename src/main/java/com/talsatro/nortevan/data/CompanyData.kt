package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DbCompany(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val isActive: Boolean,
    val name: String,
    val photoUrl: String?,
    val isVisibleInUniversal: Boolean,
)

/** A contact person of a club. */
@Entity
data class DbContact(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val clubId: Long,
    val companyId: Long,
    val name: String,
    val email: String,
    val phoneNumber: String,
)

/** A link of a club to one of its pages or media, of the kind named by mediaType. */
@Entity
data class DbUrl(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val clubId: Long,
    val companyId: Long,
    val mediaType: String,
    val url: String,
)

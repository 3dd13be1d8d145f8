package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A home-screen banner of a company. Disabled banners stay stored until the next clearDeleted.
 */
@Entity
data class DbBanner(
    @PrimaryKey val id: Long,
    val companyId: Long,
    val photoUrl: String,
    val targetUrl: String,
    val timestamp: Long,
    val isEnabled: Boolean,
)

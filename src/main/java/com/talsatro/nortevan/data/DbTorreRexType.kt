package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A personal training type. */
@Entity
data class DbTorreRexType(
    @PrimaryKey val id: Long,
    val productId: Long,
    val companyId: Long,
    val duration: Int,
    val name: String,
    val isDeleted: Boolean,
    val timestamp: Long,
)

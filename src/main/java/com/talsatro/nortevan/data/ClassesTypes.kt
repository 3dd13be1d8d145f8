/*
 * Room entities for classes types, their tags and rating summaries; DbClassesTypeTag rows join a
 * type to a tag, so one type can carry many tags. Every row has a timestamp and an isDeleted flag.
 */
package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The classes type that DbClasses rows point to by classesTypeId.
 */
@Entity
data class DbClassesType(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val companyId: Long,
    val name: String,
    val description: String?,
    val isDeleted: Boolean,
    val photoUrl: String?,
    val isAvailableInMobileApp: Boolean,
)

@Entity
data class DbClassesTag(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val name: String,
    val type: String?,
    val photoUrl: String?,
    val isDeleted: Boolean,
)

/** Links a tag to a classes type. */
@Entity
data class DbClassesTypeTag(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val companyId: Long,
    val tagId: Long,
    val classesTypeId: Long,
    val isDeleted: Boolean,
)

@Entity
data class DbClassesTypesRatingSummary(
    @PrimaryKey val id: Long,
    val rating: Double,
    val ratingsCount: Long,
    val classTypeId: Long,
    val companyId: Long,
    val clubId: Long?,
    val timestamp: Long,
    val isDeleted: Boolean,
)

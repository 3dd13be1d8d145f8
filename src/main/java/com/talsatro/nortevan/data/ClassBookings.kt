package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A booking for the class [classesId]: the member's own when [relationId] is null, else the one of
 * the family member with that DbFamilyMember id. [standbyPosition] is set while [isStandby].
 */
@Entity
data class DbClassBooking(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val classesId: Long,
    val isCanceled: Boolean,
    val isEnabled: Boolean,
    val relationId: Long?,
    val isStandby: Boolean,
    val standbyPosition: Int?,
)

/** A class the member attended; [startDate] is zoned date-time text. */
@Entity
data class DbClassesVisit(
    @PrimaryKey val id: Long,
    val className: String,
    val classTagType: String?,
    val clubName: String,
    val startDate: String,
    val timestamp: Long,
)

/** The server's answer to a class booking. */
data class BookClassesResponse(
    val classBookingId: Long,
    val isStandby: Boolean,
)

package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A booking of the member for the class [classesId]. */
@Entity
data class DbClassBooking(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val classesId: Long,
    val isCanceled: Boolean,
    val isEnabled: Boolean,
)

/** A class the member attended; [startDate] is zoned date-time text. */
@Entity
data class DbClassesVisit(
    @PrimaryKey val id: Long,
    val className: String,
    val classTagType: String?,
    val clubName: String,
    val startDate: String,
)

/** The server's answer to a class booking. */
data class BookClassesResponse(
    val classBookingId: Long,
    val isStandby: Boolean,
)

package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import java.time.ZonedDateTime

/**
 * A personal training the member booked with the trainer [trainerId] in the club [clubId], of the
 * type [torreRexTypeId]; the dates are zoned date-time text.
 */
@Entity
data class DbTorreRexBooking(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val companyId: Long,
    val clubId: Long,
    val trainerId: Long,
    val torreRexTypeId: Long,
    val startDate: String,
    val endDate: String,
    val isDeleted: Boolean,
)

/**
 * A booked personal training as the bookings screens show it: DbTorreRexBooking with the names of
 * its type, trainer and club. The local date-times keep the local time of the stored offset.
 */
data class BookedTorreRex(
    val bookingId: Long,
    val torreRexTypeId: Long,
    val name: String,
    val trainerId: Long,
    val trainerName: String,
    val trainerPhoto: String?,
    val clubId: Long,
    val clubName: String,
    val startDate: String,
    val endDate: String,
) : WithLocalStartEndDateTime {
    override val startDateTime: LocalDateTime
        get() = ZonedDateTime.parse(startDate).toLocalDateTime()

    override val endDateTime: LocalDateTime
        get() = ZonedDateTime.parse(endDate).toLocalDateTime()
}

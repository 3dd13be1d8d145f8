package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import di.appComponent
import java.time.Instant
import java.time.LocalDateTime

/** Something that starts and ends at a local date-time in the app's zone (a class, a personal training). */
interface WithLocalStartEndDateTime {
    val startDateTime: LocalDateTime
    val endDateTime: LocalDateTime
}

/** Something that belongs to the class [classesId]. */
interface WithClassesId {
    val classesId: Long
}

/**
 * One class (a session of the classes type [classesTypeId]) in the club [clubId]. The dates are
 * stored as zoned date-time text (RoomConverters.instantToString), which is what the queries compare.
 */
@Entity
data class DbClasses(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val companyId: Long,
    val clubId: Long,
    val classesTypeId: Long,
    val trainerId: Long?,
    val startDate: Instant,
    val endDate: Instant,
    val attendeesLimit: Int?,
    val attendeesCount: Int,
    val standbyLimit: Int?,
    val standbyCount: Int,
    val isReservationRequired: Boolean,
    val clubZone: String?,
    val isDeleted: Boolean,
)

/** A class as the lists and the details screen show it: DbClasses with its type, club, trainer and rating. */
data class ClassesDetails(
    val id: Long,
    val classesTypeId: Long,
    val clubId: Long,
    val name: String,
    val description: String?,
    val photoUrl: String?,
    val startDate: Instant,
    val endDate: Instant,
    val clubName: String,
    val clubZone: String?,
    val trainerId: Long?,
    val trainerName: String?,
    val trainerPhotoUrl: String?,
    val attendeesLimit: Int?,
    val attendeesCount: Int,
    val standbyLimit: Int?,
    val standbyCount: Int,
    val isReservationRequired: Boolean,
    val rating: Double?,
    val ratingsCount: Long?,
    val isFavourite: Boolean,
) : WithLocalStartEndDateTime, WithClassesId {
    override val classesId: Long
        get() = id

    override val startDateTime: LocalDateTime
        get() = LocalDateTime.ofInstant(startDate, appComponent().zoneId)

    override val endDateTime: LocalDateTime
        get() = LocalDateTime.ofInstant(endDate, appComponent().zoneId)
}

/**
 * A live booking of the class [classesId]: the member's own when [relationId] is null, else a
 * family member's, whose names and photo come along (null when the family member is unknown).
 */
data class BookingWithFamilyMember(
    val bookingId: Long,
    override val classesId: Long,
    val relationId: Long?,
    val isStandby: Boolean,
    val standbyPosition: Int?,
    val firstName: String?,
    val lastName: String?,
    val photoUrl: String?,
) : WithClassesId

/** The start of a class in a club: what the calendar marks days with. */
data class ClassesStart(
    val clubId: Long,
    val startDate: Instant,
)

/** A classes tag as the filters and the club's classes tab show it. */
data class ViewClassTag(
    val id: Long,
    val name: String,
    val type: String?,
)

/**
 * What the classes list shows: the classes starting in [from, to) (no bound when null), of the
 * clubs [selectedClubsIds] (all clubs when null) and with the tag [tag] (any tag when null).
 */
data class ClassesFilter(
    val selectedClubsIds: List<Long>? = null,
    val tag: ViewClassTag? = null,
    val from: Instant? = null,
    val to: Instant? = null,
)

/** The days of the calendar to mark: classes starting in [from, to), of the clubs [clubsIds] (all when null). */
data class DaysFilter(
    val from: Instant,
    val to: Instant,
    val clubsIds: List<Long>? = null,
)

/** Someone signed up for the class [classesId], as the server lists them to other members. */
@Entity
data class DbClassesParticipant(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val classesId: Long,
    val firstName: String,
    val lastName: String?,
    val photoUrl: String?,
    val instagramUrl: String?,
    val isDeleted: Boolean,
)

/** A participant of a class as the participants screen shows it. */
data class ClassParticipant(
    val id: Long,
    val firstName: String,
    val lastName: String?,
    val photoUrl: String?,
    val instagramUrl: String?,
)

fun DbClassesParticipant.toClassParticipant(): ClassParticipant =
    ClassParticipant(id, firstName, lastName, photoUrl, instagramUrl)

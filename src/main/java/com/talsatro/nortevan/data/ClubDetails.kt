package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** How many people the club [clubId] admits at once. */
@Entity
data class DbClubLimit(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val companyId: Long,
    val clubId: Long,
    val limit: Int,
    val isDeleted: Boolean,
)

/** A photo of the club [clubId]. */
@Entity
data class DbClubPhoto(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val companyId: Long,
    val clubId: Long,
    val photoUrl: String,
    val isDeleted: Boolean,
)

/** Equipment of the club [clubId], and how many of it the club has. */
@Entity
data class DbEquipment(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val companyId: Long,
    val clubId: Long,
    val name: String,
    val quantity: Int,
    val isDeleted: Boolean,
)

/** The columns of DbEquipment that the club's about tab shows. */
data class Equipment(
    val id: Long,
    val name: String,
    val quantity: Int,
)

/**
 * The weekly opening hours of the club [clubId] on [dayOfWeekOrHoliday] (an English day name such
 * as "Monday"); [openFrom] and [openUntil] are "HH:mm" text.
 */
@Entity
data class DbOpeningHours(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val companyId: Long,
    val clubId: Long,
    val dayOfWeekOrHoliday: String,
    val openFrom: String?,
    val openUntil: String?,
    val isOpen247: Boolean,
    val isClosed: Boolean,
    val isDeleted: Boolean,
)

/**
 * Opening hours of the club [clubId] that replace the weekly ones from [dateFrom] to [dateUntil],
 * both inclusive and zoned date-time text; [openFrom] and [openUntil] start with "HH:mm".
 */
@Entity
data class DbOpeningHoursException(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val companyId: Long,
    val clubId: Long,
    val dateFrom: String,
    val dateUntil: String,
    val openFrom: String?,
    val openUntil: String?,
    val isClosed: Boolean,
    val isDeleted: Boolean,
)

/** A link of the club shown as an icon; [icon] is a drawable resource, 0 for none. */
data class ClubUrl(
    val mediaType: String,
    val url: String,
    val icon: Int = 0,
)

/**
 * Everything the club details screen shows about one club; [club] is null when the club row is
 * missing, and the lists are empty then. [classesTags] are the tags of the club's classes in the
 * period asked for.
 */
data class ClubDetails(
    val club: DbClub?,
    val contacts: List<DbContact>,
    val openingHours: List<DbOpeningHours>,
    val openingHoursExceptions: List<DbOpeningHoursException>,
    val urls: List<ClubUrl>,
    val trainers: List<Trainer>,
    val limit: DbClubLimit?,
    val equipment: List<Equipment>,
    val photos: List<DbClubPhoto>,
    val classesTags: List<ViewClassTag>,
    val isFavourite: Boolean,
)

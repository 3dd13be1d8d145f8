package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A club of a company. Hidden clubs are left out of the counts shown to the member. */
@Entity
data class DbClub(
    @PrimaryKey val id: Long,
    val companyId: Long?,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val isHidden: Boolean,
    val isDeleted: Boolean,
    val description: String?,
)

/** A club with its contacts; club is null when the club row is missing. */
data class DbClubDetails(
    val club: DbClub?,
    val contacts: List<DbContact>,
)

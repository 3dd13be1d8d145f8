package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talsatro.nortevan.appmodel.ClubHolder

/** A club of a company. Hidden clubs are left out of the counts shown to the member. */
@Entity
data class DbClub(
    @PrimaryKey override val id: Long,
    override val companyId: Long?,
    val name: String,
    override val latitude: Double,
    override val longitude: Double,
    val isHidden: Boolean,
    val isDeleted: Boolean,
    val description: String?,
    /** The club's street address, as the server writes it; null when it sends none. */
    val address: String?,
) : ClubHolder

/** A club with its contacts; club is null when the club row is missing. */
data class DbClubDetails(
    val club: DbClub?,
    val contacts: List<DbContact>,
)

/*
 * Room tables of favourite clubs, trainers and classes types; the id is the key, so each appears
 * once.
 */
package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DbFavouriteClub(
    @PrimaryKey val clubId: Long,
)

@Entity
data class DbFavouriteTrainer(
    @PrimaryKey val trainerId: Long,
)

@Entity
data class DbFavouriteClassType(
    @PrimaryKey val classTypeId: Long,
)

/*
 * Room rows for a company's trainers, their clubs and their skills; link and skill rows point to a
 * trainer by trainerId, so a trainer can have many of each.
 */
package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * isActive and isDeleted are separate flags, and displayName is stored apart from firstName and
 * lastName.
 */
@Entity
data class DbTrainer(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val companyId: Long,
    val isDeleted: Boolean,
    val isActive: Boolean,
    val firstName: String,
    val lastName: String,
    val displayName: String,
    val photoUrl: String?,
    val position: String,
    val sex: String,
    val description: String?,
)

/** Links a trainer to a club where they work. */
@Entity
data class DbTrainerClub(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val trainerId: Long,
    val clubId: Long,
    val companyId: Long,
    val isDeleted: Boolean,
)

/**
 * A trainer's skill in the category categoryId at the level levelId.
 */
@Entity
data class DbTrainerSkill(
    @PrimaryKey val id: Long,
    val categoryId: Long,
    val companyId: Long,
    val trainerId: Long,
    val isDeleted: Boolean,
    val levelId: Long,
    val timestamp: Long,
)

/** The columns of DbTrainer that the trainer lists and details show. */
data class Trainer(
    val id: Long,
    val displayName: String,
    val photoUrl: String?,
    val position: String,
    val description: String?,
)

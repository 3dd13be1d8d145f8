package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DbPerfectScore(
    @PrimaryKey val id: Long,
    val points: Int,
)

/** The settings live in the single row with id 1. */
@Entity
data class DbPerfectScoreSettings(
    @PrimaryKey val id: Long,
    val showChangeCalculationModal: Boolean,
)

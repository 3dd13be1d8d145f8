package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talsatro.nortevan.profile.perfectscore.PerfectScoreLevelType

/** [type] is stored by ordinal through RoomConverters. */
@Entity
data class DbPerfectScoreLevel(
    @PrimaryKey val id: Long,
    val type: PerfectScoreLevelType,
    val points: Int,
    val demotionDate: String?,
    val promotionDate: String,
    val timestamp: Long,
    val isDeleted: Boolean,
)

package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * How long before a class its reminder fires. Stored by ordinal through RoomConverters, so new
 * entries go at the end.
 */
enum class DbTorraVioPeriod(val minutes: Int) {
    NONE(0),
    AT_TIME_OF_EVENT(0),
    FIVE_MINUTES(5),
    TEN_MINUTES(10),
    QUARTER(15),
    ONE_HOUR(60),
    TWO_HOURS(120),
    ONE_DAY(1440),
    TWO_DAYS(2880),
}

/** A scheduled class reminder; [startTime] is the class start as zoned date-time text. */
@Entity(tableName = "DbClassesReminder")
data class DbTorraVio(
    @PrimaryKey val id: Long,
    val startTime: String,
    val clubName: String,
    val className: String,
    val clubZone: String?,
    val reminderPeriod: DbTorraVioPeriod,
    val isStandby: Boolean,
)

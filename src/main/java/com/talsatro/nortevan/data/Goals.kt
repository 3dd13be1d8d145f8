package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

// The enums below are stored by ordinal through RoomConverters, so new entries go at the end.

enum class GoalStatus {
    Completed,
    Active,
    Ended,
}

enum class GoalPeriod {
    Daily,
    Weekly,
    Unknown,
}

/** What a goal counts (the goal type the server keeps): calories and steps for the daily-activity goals. */
enum class DbTargetActivityGoal {
    Calories,
    Steps,
    Distance,
    Count,
}

/** The activity a goal or a tracking service activity is about. */
enum class DbGoalActivityType {
    Running,
    Cycling,
    ClubVisit,
    ClassVisit,
    Swimming,
    DailyActivity,
    Unknown,
}

/** A goal of the member; [trackingServiceId] is null for a goal that no tracking service feeds. */
@Entity
data class DbGoal(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val name: String,
    val status: GoalStatus,
    val targetActivityGoal: DbTargetActivityGoal,
    val goalTimePeriod: GoalPeriod,
    val activityType: DbGoalActivityType,
    val targetValue: Int,
    val startDate: String,
    val endDate: String?,
    val trackingServiceId: Long?,
)

/** A goal with the icon and type of its tracking service, both null when it has none. */
data class Goal(
    val id: Long,
    val name: String,
    val status: GoalStatus,
    val targetActivityGoal: DbTargetActivityGoal,
    val goalTimePeriod: GoalPeriod,
    val activityType: DbGoalActivityType,
    val targetValue: Int,
    val startDate: String,
    val endDate: String?,
    val trackingServiceIconUrl: String?,
    val trackingServiceType: String?,
)

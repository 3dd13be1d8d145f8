package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * What the member achieved in one period ([iteration]) of a goal: [activityValue] counts in the
 * goal's target unit. The newest period has the highest iteration.
 */
@Entity
data class DbGoalProgress(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val goalId: Long,
    val iteration: Int,
    val activityValue: Int,
    val startDate: String,
    val endDate: String?,
)

data class GoalProgress(
    val id: Long,
    val iteration: Int,
    val activityValue: Int,
    val startDate: String,
    val endDate: String?,
)

/** The current goal with its progresses, newest period first. */
data class DbGoalWithProgresses(
    val goal: Goal,
    val progresses: List<DbGoalProgress>,
)

/** The current goal with its progresses, newest period first. */
data class GoalWithProgresses(
    val goal: Goal,
    val progresses: List<GoalProgress>,
)

/** The goal gauge of the home screen. */
data class GoalProgressData(
    val progressPercent: Int,
    val name: String,
    val target: String,
)

fun DbGoalProgress.toGoalProgress(): GoalProgress =
    GoalProgress(id, iteration, activityValue, startDate, endDate)

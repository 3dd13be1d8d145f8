package util

import app.navigation.formatGoalActivity
import app.navigation.formatGoalTarget
import com.talsatro.nortevan.data.DbGoalActivityType
import com.talsatro.nortevan.data.DbTargetActivityGoal
import com.talsatro.nortevan.data.Units

/** The goal texts of the goal screen, as the home screen's goal tile words them. */
object GoalFormatUtils {
    /** An amount of the goal's activity with its unit, e.g. "5.0 km" or "3 times". */
    fun goalLabel(targetActivityGoal: DbTargetActivityGoal, activityType: DbGoalActivityType, value: Int, units: Units): String =
        formatGoalActivity(targetActivityGoal, activityType, value, units)

    /** The goal sentence: the activity, its target amount and the period's days. */
    fun goalDescription(
        targetActivityGoal: DbTargetActivityGoal,
        activityType: DbGoalActivityType,
        targetValue: Int,
        days: Int,
        units: Units
    ): String = formatGoalTarget(targetActivityGoal, activityType, targetValue, days, units)
}

package goal.screen

import app.navigation.StreakStats
import app.navigation.StringResolver
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.GoalPeriod

/** The fixed labels of the goal dashboard, in the current language. */
object GoalTexts {
    /** Above the result of a completed goal. */
    val completedLabel: String get() = StringResolver.resolve(R.string.android_goal_completed, null)

    /** In place of the days left, once the goal is completed. */
    val completedTimeLabel: String get() = StringResolver.resolve(R.string.android_goal_completed_time, null)

    /** Under the count of weeks whose target was reached. */
    val weeksAchievedLabel: String get() = StringResolver.resolve(R.string.android_goal_weeks_achieved, null)

    /** Under the count of days whose target was reached. */
    val daysAchievedLabel: String get() = StringResolver.resolve(R.string.android_goal_days_achieved, null)

    /** Under the sum of all periods' progress. */
    val totalProgressLabel: String get() = StringResolver.resolve(R.string.android_goal_total_progress, null)

    val startDateLabel: String get() = StringResolver.resolve(R.string.android_goal_start_date, null)

    val endDateLabel: String get() = StringResolver.resolve(R.string.android_goal_end_date, null)

    /** Under the number of days since the goal started, while it has no end date. */
    val daysInProgressLabel: String get() = StringResolver.resolve(R.string.android_goal_days_in_progress, null)

    /** The dashboard's button while the goal runs (it ends the goal). */
    val inProgressLabel: String get() = StringResolver.resolve(R.string.android_goal_in_progress, null)
}

/** The length of one period of the goal in days (0 for an unknown period). */
val GoalPeriod.days: Long
    get() = when (this) {
        GoalPeriod.Daily -> 1
        GoalPeriod.Weekly -> 7
        GoalPeriod.Unknown -> 0
    }

/** No streak yet, or a streak that ended at [longest] (the running one restarts at 0). */
fun StreakStats(longest: Int = 0, current: Int = 0): StreakStats = StreakStats(longest, current)

operator fun StreakStats.component1(): Int = longest

operator fun StreakStats.component2(): Int = current

/** Shows the child of this layout tagged [tag] ("goal" or "noGoal") and hides the others. */
fun com.talsatro.nortevan.widget.OneOfLayout.setSelected(tag: String) {
    selected = tag
}

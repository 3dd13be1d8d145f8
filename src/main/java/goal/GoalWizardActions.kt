package goal

import com.talsatro.nortevan.data.ActivityType
import com.talsatro.nortevan.data.GoalType

/** The activity type [activityType] was picked in the goal wizard. */
data class ActivityTypeAction(val activityType: ActivityType)

/** The goal type [goalType] was picked in the goal wizard. */
data class GoalTypeAction(val goalType: GoalType)

/*
 * Predicate: true when a progress's activity value reaches the target.
 */
package goal.screen

import com.talsatro.nortevan.data.GoalProgress

class TargetReachedCheck(private val targetValue: Int) : (GoalProgress) -> Boolean {
    override fun invoke(goal: GoalProgress) = goal.activityValue >= targetValue
}

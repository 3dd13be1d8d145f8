/*
 * Immutable input for the goal screen. It holds the optional goal with its progresses, any pending
 * confirmation, units for labels, the current time for day counts, the refresh flag and the
 * optional company for the logo.
 */
package goal.screen

import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.GoalWithProgresses
import com.talsatro.nortevan.data.Units
import com.talsatro.nortevan.profile.goal.Goal.Confirmation
import java.time.Instant

data class GoalState(
        val goal: GoalWithProgresses?,
        val confirmation: Confirmation?,
        val units: Units,
        val currentTime: Instant,
        val isInProgress: Boolean,
        val company: DbCompany?
) {
    /**
     * Prints the fields under the key names spelled here.
     */
    override fun toString() =
            "State(goal=$goal, confirmation=$confirmation, units=$units, currentTime=$currentTime, isInProgressS=$isInProgress, company=$company)"
}

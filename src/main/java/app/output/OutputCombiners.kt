package app.output

import app.dispatch3.ActivityTypeSelected
import app.dispatch3.GoalWizardEvent
import app.dispatch3.GoalWizardState
import app.dispatch3.TrackingServiceSelected

/**
 * The screen models' three-argument steps, one case a call site: 7 (goal wizard) gives the
 * wizard's data after a data action, read with the current data and the tracking services.
 */
class OutputCombiners(val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (kind) {
        // A goal type starts the goal anew; an activity or a tracking service is set on the goal so far.
        7 -> (second as GoalWizardState).let { state ->
            when (first) {
                is GoalWizardEvent.GoalTypeSelected -> GoalWizardState(goalType = first.goalType)
                is ActivityTypeSelected -> state.copy(activityType = first.activityType)
                is TrackingServiceSelected -> state.copy(trackingServiceId = first.trackingServiceId)
                else -> state
            }
        }
        else -> throw IllegalArgumentException("Unknown output combiner $kind")
    }
}

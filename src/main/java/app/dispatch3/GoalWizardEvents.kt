package app.dispatch3

import com.talsatro.nortevan.data.ActivityType
import com.talsatro.nortevan.data.GoalType

/** A step the user takes in the goal wizard. */
abstract class GoalWizardEvent {
    /** The goal type [goalType] was picked. */
    data class GoalTypeSelected(val goalType: GoalType) : GoalWizardDataAction()

    /** The wizard's own controls. */
    abstract class Navigation : GoalWizardEvent() {
        /** The wizard's dialog sent [event]. */
        data class DialogEvent(val event: Any?) : Navigation()

        /** "Set goal" was tapped with the details form holding [details]. */
        data class SetGoalClick(val details: Any?) : Navigation()
    }
}

/** The goal type pick, under the name the wizard's screen mapping uses. */
typealias GoalSelected = GoalWizardEvent.GoalTypeSelected

/** The activity type [activityType] was picked. */
data class ActivityTypeSelected(val activityType: ActivityType) : GoalWizardDataAction()

/** The tracking service [trackingServiceId] was picked in the details' bottom sheet. */
data class TrackingServiceSelected(val trackingServiceId: Long) : GoalWizardDataAction()

/** The wizard was opened. */
object WizardStarted : GoalWizardEvent()

/** The wizard was completed. */
object WizardFinished : GoalWizardEvent()

package app.dispatch3

import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.DbGoalActivityType
import com.talsatro.nortevan.data.GoalType
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import com.talsatro.nortevan.data.Units

/**
 * What the goal wizard screen renders: the goal so far, the goal templates to pick from, the
 * user's units, whether a request is running, and the form's validation flags.
 */
data class GoalWizardModel(
    val state: GoalWizardState,
    val templates: List<*>,
    val units: Units,
    val isBusy: Boolean,
    val errors: GoalWizardFlags
) {
    /** Whether a request runs (the loader shows). */
    val isLoading: Boolean get() = isBusy

    /** The connected tracking services that can measure the goal (the templates to pick from). */
    @Suppress("UNCHECKED_CAST")
    val trackingServices: List<TrackingServiceWithConfigurations>
        get() = templates as List<TrackingServiceWithConfigurations>

    /** The goal put together so far. */
    val goalDetailsState: GoalWizardState get() = state

    /** Whether any connected tracking service can measure the goal. */
    fun hasTrackingServices(): Boolean = trackingServices.isNotEmpty()

    /** Whether a tracking service was chosen for the goal. */
    fun isConfigured(): Boolean = state.trackingServiceId != null

    /**
     * The wizard's step, by its title: the goal type first, then the activity of a distance goal,
     * then the details; a goal that a tracking service has to measure shows the full-screen
     * dialog instead while no service can measure it, or the chosen one has its activity off.
     */
    fun titleRes(): Int {
        val goalType = state.goalType
        val activity = goalActivity()
        return when {
            goalType == null -> R.string.android_goal_wizard_type_title
            goalType == GoalType.DISTANCE && state.activityType == null -> R.string.android_goal_wizard_activity_type_title
            activity != null && (!hasTrackingServices() || (isConfigured() && !isTurnedOn(activity))) ->
                R.string.android_goal_wizard_fullscreen_dialog_tag
            else -> R.string.android_goal_wizard_details_title
        }
    }

    /** What the details form shows. */
    fun goalDetails(): GoalDetailsState = GoalDetailsState(state, units, trackingServices, errors)

    /** The activity a tracking service measures for the goal; null for club visits (the club counts them). */
    private fun goalActivity(): DbGoalActivityType? = when (state.goalType) {
        GoalType.DISTANCE -> state.activityType?.let { type -> DbGoalActivityType.entries.firstOrNull { it.name == type.value } }
        GoalType.STEPS, GoalType.CALORIES -> DbGoalActivityType.DailyActivity
        else -> null
    }

    /** Whether the chosen tracking service has [activity] turned on. */
    private fun isTurnedOn(activity: DbGoalActivityType): Boolean =
        trackingServices.firstOrNull { it.trackingService?.id == state.trackingServiceId }
            ?.activitiesConfigurations?.any { it.type == activity && it.isTurnedOn } == true
}

/**
 * What the goal details form renders: the goal so far, the units for the target, the tracking
 * services to choose from, and the validation flags (null shows none).
 */
data class GoalDetailsState(
    val goal: GoalWizardState?,
    val units: Units,
    val trackingServices: List<TrackingServiceWithConfigurations>,
    val errors: GoalWizardFlags?
)

/** Owner of the goal wizard's model function (`goalWizardModelImpl`) that the wiring refers to. */
object GoalWizardModelImpl

package app.dispatch3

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
)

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

package app.dispatch3

import com.talsatro.nortevan.data.ActivityType
import com.talsatro.nortevan.data.GoalType
import java.time.LocalDate

/**
 * The goal being put together in the wizard: every field stays null until the user picks or
 * types it.
 */
data class GoalWizardState(
    val goalType: GoalType? = null,
    val activityType: ActivityType? = null,
    val trackingServiceId: Long? = null,
    val name: String? = null,
    val target: Int? = null,
    /** The day the goal ends; the wizard asks for none, so goals stay open-ended. */
    val endDate: LocalDate? = null
) {
    /** [goalType], under the name the goal builder reads. */
    val type: GoalType? get() = goalType

    /** [name], under the name the wizard's checks read. */
    val title: String? = name

    /** [target], under the name the wizard's checks read. */
    val targetValue: Int? = target

    /** [trackingServiceId]: the chosen tracking app that a distance goal is measured by. */
    val clubId: Long? = trackingServiceId

    /**
     * Going back from a distance goal's later step: clears the choices made after the goal type
     * ([startDate] stands for the activity type, [clubId] for the tracking app).
     */
    fun copy(startDate: ActivityType?, clubId: Long?) =
        copy(activityType = startDate, trackingServiceId = clubId)

    /**
     * The restored call sites pass the default-argument mask after the leading fields: a set bit
     * leaves that field at its default (null), so 31 gives the empty wizard.
     */
    constructor(goalType: GoalType?, activityType: ActivityType?, trackingServiceId: Long?, defaultsMask: Int) : this(
        goalType.takeIf { defaultsMask and 1 == 0 },
        activityType.takeIf { defaultsMask and 2 == 0 },
        trackingServiceId.takeIf { defaultsMask and 4 == 0 }
    )
}

/**
 * Which goal detail fields fail validation; each true flag shows that field's error.
 */
data class GoalWizardFlags(
    val targetError: Boolean,
    val trackingAppError: Boolean,
    val goalNameError: Boolean
)

/** The goal name and target as typed in the details form. */
data class GoalWizardNavAction(val value: String, val name: String)

/** The user changed the goal's data (type, activity, tracking app); the companion keeps the name usable as a value. */
abstract class GoalWizardDataAction : GoalWizardEvent() { companion object }

/** The user moved a step through the wizard. */
object GoalWizardStepAction

/** The user confirmed the goal ("set goal"). */
object GoalWizardAction

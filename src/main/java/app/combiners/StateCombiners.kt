package app.combiners

import app.dispatch3.GoalWizardState
import app.navigation.OptionalValue
import app.resetpassword.ResetPasswordState
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.DbGoalActivityType
import com.talsatro.nortevan.data.GoalType
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/**
 * The screen models' state combiners, one case a call site: 14 (goal) finds the member's company
 * among the companies, 16 (goal wizard) keeps the connected
 * tracking services that can measure the goal being put together, 25 (reset password) builds the
 * screen state from the e-mail, its validation error and the busy flag.
 */
@Suppress("UNCHECKED_CAST")
class StateCombiners(val kind: Int) : BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any = when (kind) {
        16 -> {
            val wizard = first as GoalWizardState
            val services = second as List<TrackingServiceWithConfigurations>
            // Club visits, and a goal not chosen yet, need no service: every service is listed.
            val activity = when (wizard.goalType) {
                GoalType.DISTANCE -> wizard.activityType?.let { type -> DbGoalActivityType.entries.firstOrNull { it.name == type.value } }
                GoalType.STEPS, GoalType.CALORIES -> DbGoalActivityType.DailyActivity
                else -> null
            }
            if (activity == null) services
            else services.filter { service -> service.activitiesConfigurations.any { it.type == activity } }
        }
        14 -> {
            // The goal screen's company: the one of the selected membership, found by its id.
            val companyId = (second as OptionalValue<*>).value
            OptionalValue((first as List<*>).filterIsInstance<DbCompany>().firstOrNull { it.id == companyId })
        }
        else -> throw IllegalArgumentException("Unknown state combiner $kind")
    }

    override fun apply(first: Any, second: Any, third: Any): Any = when (kind) {
        25 -> ResetPasswordState(
            isInProgress = third as Boolean,
            email = first as String,
            errorText = (second as OptionalValue<*>).value as String?,
        )
        else -> throw IllegalArgumentException("Unknown state combiner $kind")
    }
}

package app.states

import app.dispatch3.GoalWizardFlags
import app.dispatch3.GoalWizardModel
import app.dispatch3.GoalWizardState
import app.navigation.OptionalValue
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.GoalWithProgresses
import com.talsatro.nortevan.data.Units
import com.talsatro.nortevan.profile.goal.Goal
import goal.screen.GoalState
import io.reactivex.functions.Function5
import io.reactivex.functions.Function6
import java.time.Instant

/**
 * The screen models' five-source state combiners, one case a call site: 16 builds the goal
 * wizard's screen state from the goal put together so far, the tracking services that can measure
 * it, the member's units, the form's validation flags and whether the goal is being created. The
 * six-source case 14 builds the goal screen's state.
 */
class MultiStateCombiners(val kind: Int) :
    Function5<Any, Any, Any, Any, Any, Any>, Function6<Any, Any, Any, Any, Any, Any, Any> {

    override fun apply(first: Any, second: Any, third: Any, fourth: Any, fifth: Any): Any = when (kind) {
        16 -> GoalWizardModel(
            state = first as GoalWizardState,
            templates = second as List<*>,
            units = third as Units,
            isBusy = fifth == true,
            errors = fourth as GoalWizardFlags,
        )
        else -> throw IllegalArgumentException("Unknown state combiner $kind")
    }

    override fun apply(first: Any, second: Any, third: Any, fourth: Any, fifth: Any, sixth: Any): Any = when (kind) {
        // The goal, the time now, the units, the confirmation asked, whether the goal is being
        // ended, and the member's company.
        14 -> GoalState(
            goal = (first as OptionalValue<*>).value as GoalWithProgresses?,
            confirmation = (fourth as OptionalValue<*>).value as Goal.Confirmation?,
            units = third as Units,
            currentTime = second as Instant,
            isInProgress = fifth == true,
            company = (sixth as OptionalValue<*>).value as DbCompany?,
        )
        else -> throw IllegalArgumentException("Unknown state combiner $kind")
    }
}

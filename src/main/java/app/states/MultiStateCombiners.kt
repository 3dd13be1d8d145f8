package app.states

import app.dispatch3.GoalWizardFlags
import app.dispatch3.GoalWizardModel
import app.dispatch3.GoalWizardState
import com.talsatro.nortevan.data.Units
import io.reactivex.functions.Function5

/**
 * The screen models' five-source state combiners, one case a call site: 16 builds the goal
 * wizard's screen state from the goal put together so far, the tracking services that can measure
 * it, the member's units, the form's validation flags and whether the goal is being created.
 */
class MultiStateCombiners(val kind: Int) : Function5<Any, Any, Any, Any, Any, Any> {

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
}

package app.mapping

import app.dispatch3.GoalWizardModelImpl
import app.dispatch3.GoalWizardState
import com.talsatro.nortevan.data.GoalType

/** The goal type picked so far: the wizard's current selection. */
val GoalWizardState.selection: GoalType?
    get() = goalType

/** The wizard's list for [selection]; what the step builds cannot be read from its callers, so the list passes through unchanged. */
@Suppress("UNUSED_PARAMETER")
fun GoalWizardModelImpl.buildModel(items: List<*>, selection: Any?): List<*> = items

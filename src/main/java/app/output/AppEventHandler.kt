/*
 * Pushes one value into relay, chosen by $caseId, and returns Unit in every case; a value of the
 * wrong type for its case fails with ClassCastException before anything is sent.
 */
package app.output

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.CatalogItem
import app.dispatch3.GoalWizardState
import app.navigation.emitValue
import java.util.ArrayDeque

class AppEventHandler(
    @JvmField val relay: dg.c_2<Any>,
    @JvmField val `$caseId`: Int
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        when (this.`$caseId`) {
            0 -> relay.emitValue(value as Set<*>)
            1 -> {
                // The cast only checks the event type; the event's contents are not used.
                value as AppEvent.User.Goal.Create
                val wizardState = GoalWizardState(null, null, null, 31)
                relay.accept(wizardState)
            }
            else -> {
                val category = value as CatalogItem.Category
                val deque = ArrayDeque(
                    listOf(category.id)
                )
                relay.emitValue(deque)
            }
        }
        return Unit
    }
}

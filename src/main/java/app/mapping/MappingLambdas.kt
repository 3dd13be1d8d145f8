package app.mapping

import app.booking.Cancelling
import com.talsatro.nortevan.appmodel.AppEvent
import torrerex.booking.CancelDecision

/** The booked personal trainings model's mappers, chosen by [kind]. */
class MappingLambdas(val kind: Int) : (Any?) -> Any {
    override fun invoke(input: Any?): Any = when (kind) {
        // The screen asks for no panel (its refresh): the booked trainings are fetched again.
        28 -> AppEvent.User.PersonalTrainings.RefreshTrainings
        // The cancel dialog's answer, as the cancel flow's decision.
        29 -> CancelDecision((input as Cancelling).event.confirmed)
        else -> throw IllegalArgumentException("MappingLambdas: no case $kind")
    }
}

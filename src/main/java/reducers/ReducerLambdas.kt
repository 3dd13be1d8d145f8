package reducers

import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import integrationdetails.ConnectIntegrationClickUiEvent
import integrationdetails.IntegrationDetailsViewState
import integrationdetails.ServiceClickUiEvent

/**
 * The screen models' two-argument steps (reducers and combiners); [kind] picks one: 6 to 8 build
 * the integration details screen's state, 9 steps the check-in scan, 12 joins the class filters
 * with the trainers, 13 pairs each class schedule state with the one before.
 */
class ReducerLambdas(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // A requested integration action, read with the service's details: the remove button
        // (ConnectIntegrationClickUiEvent) shows the disconnect confirmation; the other actions hide it.
        6 -> details(second).let {
            IntegrationDetailsViewState(it.trackingService, it.activitiesConfigurations, first is ConnectIntegrationClickUiEvent, false)
        }
        // Whether a disconnect runs (true once requested, false once the details change), with
        // the service's details.
        7 -> details(second).let {
            IntegrationDetailsViewState(it.trackingService, it.activitiesConfigurations, false, first == true)
        }
        // A tapped activity row, applied to the shown state: its configuration is switched at
        // once, and the screen is busy until the service's details come back.
        8 -> {
            val event = first as ServiceClickUiEvent
            val state = second as IntegrationDetailsViewState
            state.copy(
                activitiesConfigurations = state.activitiesConfigurations.map {
                    if (it.id == event.activityTypeId) it.copy(isTurnedOn = event.isEnabled) else it
                },
                isInProgress = true
            )
        }
        // What a scan adds to the scan state cannot be read from its call site: the state passes
        // through unchanged.
        9 -> first
        // How the trainers change the opened filters cannot be read from the call site: the
        // filters pass through unchanged.
        12 -> first
        // The previous and the current schedule state (nothing before the first one).
        13 -> Pair((first as Pair<*, *>).second, second)
        else -> throw IllegalArgumentException("No reducer $kind")
    }

    private fun details(value: Any?) = value as TrackingServiceWithConfigurations
}

package app.dispatch3

import com.talsatro.nortevan.data.TrackingService

/**
 * Turns a click on a tracking service row into choosing that integration, with whether it is
 * connected already. [kind] is the variant the row was made with.
 */
class ServiceClickHandler(val service: TrackingService, val kind: Int) : (Any?) -> Any {
    // The screen's event; the integrations model maps it to AppEvent.User.Integrations.ChooseIntegration.
    override fun invoke(click: Any?): Any =
        app.integrations.ChooseIntegrationEvent(service.id, service.isConnected)
}

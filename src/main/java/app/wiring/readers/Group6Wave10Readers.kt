package app.wiring.readers.g6

import app.output.IntegrationsAppOutput
import com.talsatro.nortevan.data.TrackingService
import io.reactivex.Observable

/** Whether the member's activities are tracked, as the profile reads it. */
class ProfileTracking(val isTracked: Boolean)

/**
 * Tracked while at least one tracking service (integration) is connected; no part holds the flag
 * itself, so it is derived from the integrations part's services.
 */
val IntegrationsAppOutput.tracked: Observable<ProfileTracking>
    get() = trackingServicesS.map { services ->
        ProfileTracking((services as? List<*>).orEmpty().filterIsInstance<TrackingService>().any { it.isConnected })
    }

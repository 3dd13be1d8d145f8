package app.wiring

import app.output.IntegrationsAppOutput
import com.talsatro.nortevan.data.TrackingService
import io.reactivex.Observable

/** The integrations screen's list: the tracking services that the app model keeps. */
@Suppress("UNCHECKED_CAST")
val IntegrationsAppOutput.integrationsS: Observable<List<TrackingService>>
    get() = trackingServicesS as Observable<List<TrackingService>>

package tracking

import app.tracking.TrackingState
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations

/**
 * The integration details state of [config]: [isVisible] shows the disconnect dialog and
 * [isInProgress] the loader.
 */
fun toTrackingState(
    config: TrackingServiceWithConfigurations,
    isVisible: Boolean = false,
    isInProgress: Boolean = false,
): TrackingState = TrackingState(config.trackingService, config.activitiesConfigurations, isInProgress, isVisible)

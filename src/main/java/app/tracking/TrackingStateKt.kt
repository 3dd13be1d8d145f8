/*
 * Builds tracking state from a service with its configurations, copying both and taking the two
 * flags from arguments that default to false; refetching stays false.
 */
package app.tracking

import com.talsatro.nortevan.data.TrackingServiceWithConfigurations

fun TrackingServiceWithConfigurations.toTrackingState(
  areActivitiesInProgress: Boolean = false,
  isDisconnectDialogVisible: Boolean = false
): TrackingState {
  return TrackingState(
    trackingService = trackingService,
    activitiesConfigurations = activitiesConfigurations,
    isInProgress = areActivitiesInProgress,
    isDisconnectDialogVisible = isDisconnectDialogVisible
  )
}

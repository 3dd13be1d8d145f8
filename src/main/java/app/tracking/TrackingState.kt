/*
 * Snapshot of a tracking integration: the service, its activity configurations, and flags for
 * progress, the disconnect dialog and refetching.
 */
package app.tracking

import com.talsatro.nortevan.data.ActivityConfiguration
import com.talsatro.nortevan.data.TrackingService

data class TrackingState(
  val trackingService: TrackingService?,
  val activitiesConfigurations: List<ActivityConfiguration>,
  val isInProgress: Boolean,
  val isDisconnectDialogVisible: Boolean,
  /** Whether the current tracking must be fetched again (a counter changed). */
  val shouldRefetchCurrentTracking: Boolean = false,
) {
  /**
   * toString omits shouldRefetchCurrentTracking, so two states that print alike may still differ.
   */
  override fun toString(): String {
    return "State(trackingService=$trackingService, activitiesConfigurations=$activitiesConfigurations, " +
      "isInProgress=$isInProgress, isDisconnectDialogVisible=$isDisconnectDialogVisible)"
  }
}

package app.tracking

import com.talsatro.nortevan.data.TrackingService

data class TrackingState(
  val trackingService: TrackingService?,
  val activitiesConfigurations: List<*>,
  val isInProgress: Boolean,
  val isDisconnectDialogVisible: Boolean
) {
  /**
   * Prints as State(...), not TrackingState(...); equality and hashing stay the data class
   * defaults.
   */
  override fun toString(): String {
    return "State(trackingService=$trackingService, activitiesConfigurations=$activitiesConfigurations, " +
      "isInProgress=$isInProgress, isDisconnectDialogVisible=$isDisconnectDialogVisible)"
  }
}

/*
 * Screen state: the tracking services to list and whether loading is in progress.
 */
package integrations

import com.talsatro.nortevan.data.TrackingService

data class State(
    val trackingServices: List<TrackingService>,
    val isInProgress: Boolean
)

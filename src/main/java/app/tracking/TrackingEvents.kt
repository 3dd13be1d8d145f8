package app.tracking

/** An activity type of the integration was switched on or off in its list. */
data class ActivityConfigurationSelectedEvent(val activityTypeId: Long, val isEnabled: Boolean)

/** The integration details screen's button that opens another screen was tapped. */
object ScreenClick

/** The integration details screen's action button (connect or disconnect) was tapped. */
object ActionClick

/** Where the tracking button leads, by its state. */
sealed class RouteAction

/** The tracking button turns tracking on. */
object EnableTrackingRoute : RouteAction()

/** The tracking button turns tracking off. */
object DisableTrackingRoute : RouteAction()

package app.route

/** What the tracking button of an integration does when tapped: enable or disable the route. */
sealed class TrackingButtonState

/** The button enables the tracking route. */
object EnabledRouteState : TrackingButtonState()

/** The button disables the tracking route. */
object DisabledRouteState : TrackingButtonState()

package app.output

import com.talsatro.nortevan.appmodel.navigation.Screen

/** A payment link to open. */
data class PaymentLinkResult(val url: String)

/** A message to show the user, with the failure it came from. */
data class Notification(val message: String?, val throwable: Throwable?)

/** Open [screen]; [keepBackstack] keeps the screens below, [clearTop] closes those above it. */
data class NavigateCommand(
    val screen: Screen,
    val keepBackstack: Boolean = false,
    val clearTop: Boolean = false,
)

/** Open [screen] with the intent [flags]. */
data class Navigation(val screen: Screen, val flags: Int)

/** Ask for the camera permission. */
object CameraPermissionDialog

/** The in-app update reached [status]. */
data class UpdateAction(val status: Int)

/** A club's opening hours on one day. */
data class OpeningHoursItem2(
    val openFrom: String?,
    val openUntil: String?,
    val isOpen247: Boolean,
    val isClosed: Boolean,
)

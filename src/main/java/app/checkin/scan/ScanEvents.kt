package app.checkin.scan

/** An event of the check-in scanner. */
abstract class ScanEvent

/** The answer to the camera permission request. */
data class PermissionResult(val isGranted: Boolean) : ScanEvent()

/** Whether the scanner may use the camera. */
data class PermissionState(val isGranted: Boolean)

/** The text read from one scanned code. */
data class ScanPayload(val value: String) : ScanEvent()

/** The scanner was closed without a code. */
object ScanDismissed : ScanEvent()

/** A scanner event happened; it carries nothing. */
object ScanSignal

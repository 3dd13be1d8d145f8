package scan

import app.checkin.scan.QrCodeScannedEvent

/*
 * What the camera controller and the scan view report to the scan screen.
 */

/** A view event that asks for the camera: the permission is checked again before it starts. */
open class CameraAction

/** The camera could not start or analyse; [error] is shown by the view. */
data class CameraError(val error: Throwable)

/** The analyser found a code. */
data class CodeDetected(val rawValue: String) {
    fun toEvent(): QrCodeScannedEvent = QrCodeScannedEvent(rawValue)
}

/** The camera permission was refused once: the view explains why it is needed. */
object ShowCameraPermissionRationale

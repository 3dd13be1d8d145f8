package app.tracking

import app.checkin.scan.QrCameraController

/** Starts the scanner's camera (once the camera permission is granted). */
fun QrCameraController.start() = startCamera()

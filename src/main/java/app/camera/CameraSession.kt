package app.camera

import androidx.camera.core.ImageProxy

/** Something that is closed once its work is done. */
typealias CloseableSession = AutoCloseable

/** A camera frame under analysis; closing it lets the camera deliver the next one. */
typealias CameraSession = ImageProxy

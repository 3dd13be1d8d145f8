package processing

import androidx.camera.core.ImageProxy

/** Receives the camera's captured images for the request it is working on. */
interface ImageCollector {
    /** The capture request being served, or null when none is. */
    val currentRequest: Any?

    fun onImage(image: ImageProxy)
}

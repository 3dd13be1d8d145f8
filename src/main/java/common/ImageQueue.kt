package common

/** A camera image reader, as the capture callbacks receive it. */
typealias ImageQueue = androidx.camera.core.impl.ImageReaderProxy

/** The listener a camera image reader calls when an image is ready. */
typealias ImageAvailableListener = androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener

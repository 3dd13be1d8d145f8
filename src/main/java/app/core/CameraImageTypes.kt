package app.core

/** The listener told when a camera image reader has a new frame. */
typealias i1_2 = androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener

/** A camera image reader: the frames it holds are taken with acquireLatestImage(). */
typealias j1_2 = androidx.camera.core.impl.ImageReaderProxy

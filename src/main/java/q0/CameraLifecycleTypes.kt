// Restored short names of CameraX's lifecycle types, as the check-in QR scanner names them.
package q0

/** The process-wide camera provider that binds use cases to a lifecycle. */
typealias d_2 = androidx.camera.lifecycle.ProcessCameraProvider

/** A camera bound to a lifecycle. */
typealias b_2 = androidx.camera.core.Camera

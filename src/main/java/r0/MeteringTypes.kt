// Restored short name of the camera preview's metering point factory, as the check-in QR scanner names it.
package r0

/** The preview view's factory of metering points (CameraX's class is package-private; this is its base). */
typealias i = androidx.camera.core.MeteringPointFactory

// Restored short names of CameraX types, as the check-in QR scanner (app.checkin.scan) names them.
package y

/** The preview use case. */
typealias d1_2 = androidx.camera.core.Preview

/** The image analysis use case. */
typealias f0_2 = androidx.camera.core.ImageAnalysis

/** What receives the analysed frames (the QR code analyzer). */
typealias b0_2 = androidx.camera.core.ImageAnalysis.Analyzer

/** Any use case bound to the camera. */
typealias p1_2 = androidx.camera.core.UseCase

/** Which camera to open. */
typealias p_2 = androidx.camera.core.CameraSelector

/** Maps view coordinates to metering points (the preview view's factory). */
typealias a1_2 = androidx.camera.core.MeteringPointFactory

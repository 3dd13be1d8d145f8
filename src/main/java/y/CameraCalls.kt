// Restored short names of CameraX's constructors and lambdas, as the check-in QR scanner
// (app.checkin.scan.QrCameraController) calls them.
package y

import android.util.Rational
import androidx.camera.core.CameraFilter
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageOutputConfig

/** A metering point being built: [a] and [b] are its normalised coordinates, [c] the surface's aspect ratio. */
class z0_2 {
    var a: Float = 0f
    var b: Float = 0f
    var c: Rational? = null
}

/**
 * The image analysis use case that [config] (an image analysis configuration) describes. The
 * parameter is the configuration's supertype, so this does not clash with ImageAnalysis' own
 * (package-private) constructor.
 */
fun f0_2(config: ImageOutputConfig): ImageAnalysis =
    ImageAnalysis.Builder.fromConfig(config as ImageAnalysisConfig).build()

/** The camera selector that keeps the cameras all of [filters] accept. */
fun p_2(filters: Set<CameraFilter>): CameraSelector =
    CameraSelector.Builder().apply { filters.forEach { addCameraFilter(it) } }.build()

/** The analyzer that hands each frame to [analyzer] (what ImageAnalysis.setAnalyzer stores). */
fun a0_2(analyzer: ImageAnalysis.Analyzer): ImageAnalysis.Analyzer =
    ImageAnalysis.Analyzer { image -> analyzer.analyze(image) }

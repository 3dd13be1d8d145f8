// Restored short names of CameraX types and helpers, as the check-in QR scanner
// (app.checkin.scan.QrCameraController) names them.
package app.core

import androidx.camera.core.CameraFilter
import androidx.camera.core.CameraInfo
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.OptionsBundle

/** The camera's control: focus and metering, torch. */
typealias c0_2 = androidx.camera.core.CameraControl

/** The image analysis use case's configuration. */
typealias e1_2 = androidx.camera.core.impl.ImageAnalysisConfig

/** The options every image-producing use case shares, and the check of their values. */
object h1_2 {
    /** The rotation the use case's output is given in. */
    @JvmField
    val i: Config.Option<Int> = ImageOutputConfig.OPTION_TARGET_ROTATION

    /** The rotation the app asked for (kept apart from the one CameraX may adjust). */
    @JvmField
    val j: Config.Option<Int> = ImageOutputConfig.OPTION_APP_TARGET_ROTATION

    /** How the output resolution is chosen. */
    @JvmField
    val p = ImageOutputConfig.OPTION_RESOLUTION_SELECTOR

    /** Throws when the configuration sets options that exclude each other. */
    @JvmStatic
    fun Q(config: ImageOutputConfig) = ImageOutputConfig.validateConfig(config)
}

/** Keeps the cameras that face [lensFacing] (CameraSelector.LENS_FACING_BACK is 1). */
class l1_2(private val lensFacing: Int) : CameraFilter {
    override fun filter(cameraInfos: List<CameraInfo>): List<CameraInfo> =
        cameraInfos.filter { it.lensFacing == lensFacing }
}

/** Read-only option bundles. */
object w1_2 {
    /** A read-only copy of [config]'s options. */
    @JvmStatic
    fun b(config: Config): OptionsBundle = OptionsBundle.from(config)
}

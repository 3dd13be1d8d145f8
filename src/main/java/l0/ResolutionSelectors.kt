// Restored short names of CameraX's resolution selection, as the check-in QR scanner names it.
package l0

import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy

/** The aspect ratio strategies. */
object a_2 {
    /** 4:3, else the closest ratio the camera has. */
    @JvmField
    val a: AspectRatioStrategy = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
}

/**
 * A resolution selector with [aspectRatio], [resolution] (null: CameraX's default) and
 * [allowedResolutionMode] (ResolutionSelector.PREFER_HIGHER_RESOLUTION_OVER_CAPTURE_RATE is 1).
 */
fun b_2(aspectRatio: AspectRatioStrategy, resolution: ResolutionStrategy?, allowedResolutionMode: Int): ResolutionSelector =
    ResolutionSelector.Builder()
        .setAspectRatioStrategy(aspectRatio)
        .apply { if (resolution != null) setResolutionStrategy(resolution) }
        .setAllowedResolutionMode(allowedResolutionMode)
        .build()

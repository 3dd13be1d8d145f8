// Restored short name of CameraX's use-case builders (merged under one name in the sources).
package m0

import androidx.camera.core.ExtendableBuilder
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.impl.MutableConfig

/** The builder of one use case: [kind] 4 builds the preview, 2 the image analysis. */
class d_2(val kind: Int) {

    private val builder: ExtendableBuilder<*> = when (kind) {
        4 -> Preview.Builder()
        else -> ImageAnalysis.Builder()
    }

    /** The options the use case is built with. */
    val b: MutableConfig get() = builder.mutableConfig

    /** The preview these options describe. */
    fun c(): Preview = builder.build() as Preview
}

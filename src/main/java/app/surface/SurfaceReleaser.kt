package app.surface

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer

/**
 * Frees a preview [surface] and its [texture] once the camera has stopped using it; [kind] tells
 * the call sites apart.
 */
class SurfaceReleaser(val kind: Int, private val surface: Surface, private val texture: SurfaceTexture) :
    Consumer<SurfaceRequest.Result> {

    override fun accept(result: SurfaceRequest.Result) {
        surface.release()
        texture.release()
    }
}

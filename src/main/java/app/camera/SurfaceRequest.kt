package app.camera

import android.view.Surface
import android.view.View
import app.surface.SurfaceReleaser
import java.util.concurrent.Executor

/**
 * The camera's request ([request]) for a surface to show the preview in [view]; [submit] hands
 * the surface over, and [SurfaceReleaser] frees it once the camera is done with it.
 */
class SurfaceRequest(val view: View, val request: androidx.camera.core.SurfaceRequest) {

    fun submit(surface: Surface, executor: Executor, releaser: SurfaceReleaser) {
        request.provideSurface(surface, executor, releaser)
    }
}

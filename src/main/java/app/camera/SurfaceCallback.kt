package app.camera

/** Told when the camera preview asks for a surface to draw into. */
interface SurfaceCallback {
    fun onSurfaceAvailable(request: SurfaceRequest)
}

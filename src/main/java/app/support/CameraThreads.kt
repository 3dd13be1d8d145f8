// Restored short name of CameraX's thread checks, as the check-in QR scanner names it.
package app.support

import androidx.camera.core.impl.utils.Threads

object x0_2 {
    /** Throws unless called on the main thread. */
    @JvmStatic
    fun a() = Threads.checkMainThread()
}

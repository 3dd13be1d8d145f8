// Restored short names of the camera helpers the check-in QR scanner calls.
package la

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

/** The process-wide camera provider. */
object i0_2 {
    /** The provider of [context]'s process, once CameraX has been initialised. */
    @JvmStatic
    fun a(context: Context): ListenableFuture<ProcessCameraProvider> = ProcessCameraProvider.getInstance(context)
}

/** Names of trace sections. */
object v7_2 {
    /** [label] cut to the 127 characters that a trace section name may have. */
    @JvmStatic
    fun a(label: String): String = if (label.length <= 127) label else label.substring(0, 127)
}

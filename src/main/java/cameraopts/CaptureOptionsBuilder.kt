package cameraopts

import android.hardware.camera2.CaptureRequest

/** Builds the options of a camera capture request, one request key at a time. */
interface CaptureOptionsBuilder {
    fun <T> setCaptureRequestOption(key: CaptureRequest.Key<T>, value: T): CaptureOptionsBuilder
}

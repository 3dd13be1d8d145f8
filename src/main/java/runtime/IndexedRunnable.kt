package runtime

import capture.PendingCapture
import imaging.CaptureFailure

/** Small runnables posted to executors; [kind] picks the work, [target] and [value] are its inputs. */
class IndexedRunnable(val kind: Int, val target: Any, val value: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // Reports a failed capture to its callback.
            21 -> (target as PendingCapture.Callback).onCaptureError(value as CaptureFailure)
            else -> throw IllegalArgumentException("Unknown runnable $kind")
        }
    }
}

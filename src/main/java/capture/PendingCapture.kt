package capture

import imaging.CaptureFailure
import java.util.concurrent.Executor

/** A capture request waiting for its image: its id and the job that serves it. */
class PendingCapture(val requestId: Int, val job: Job) {

    /** The job of taking one picture, with its retries. */
    interface Job {
        val callback: Callback
        val aborted: Boolean
        val errorListener: ErrorListener
        val retryHandler: RetryHandler

        fun markComplete()
    }

    /** Where the result of a capture goes, and how many retries it has left. */
    interface Callback {
        var remainingRetries: Int
        val executor: Executor

        fun onCaptureError(error: CaptureFailure)
    }

    fun interface ErrorListener {
        fun onError(error: CaptureFailure)
    }

    fun interface RetryHandler {
        fun retry(callback: Callback)
    }
}

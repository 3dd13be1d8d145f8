package futures

import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import pending.PendingResult

/** A [PendingResult] that is already done with [value]. */
class CompletedResult(value: Any?) : PendingResult, ListenableFuture<Any?> by Futures.immediateFuture(value) {
    companion object {
        /** Done with no value (null): the answer of a request that gives nothing back. */
        @JvmField
        val EMPTY = CompletedResult(null)
    }
}

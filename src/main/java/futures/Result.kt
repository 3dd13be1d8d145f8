package futures

import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import pending.PendingResult

/** Makes futures of results. */
object Result {
    /** A result already done with [value]. */
    @JvmStatic
    fun of(value: Any?): PendingResult = CompletedResult(value)

    /**
     * A view of [future] that ends as it ends, but whose cancellation does not cancel [future]: one
     * waiter giving up leaves the work going on for the others.
     */
    @JvmStatic
    fun from(future: ListenableFuture<out Any?>): ListenableFuture<out Any?> = Futures.nonCancellationPropagating(future)
}

package async

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import futures.Resolver
import lifecycle.ActivityLifecycleCallbacks

/** Turns callback code into futures. */
object FutureAdapter {
    /**
     * A future that [resolver] completes through the completer it is handed at once; cancelling the
     * future tells the completer's cancellation listeners.
     */
    @JvmStatic
    fun adapt(resolver: Resolver): ActivityLifecycleCallbacks =
        Adapted(CallbackToFutureAdapter.getFuture(resolver))

    private class Adapted(future: ListenableFuture<Any?>) : ActivityLifecycleCallbacks, ListenableFuture<Any?> by future
}

package futures

import androidx.concurrent.futures.ResolvableFuture
import async.FutureHandle

object FutureHelpers {

    /** A future already completed with [value]. */
    @JvmStatic
    fun immediateFuture(value: Any?): FutureHandle = ResolvableFuture.create<Any?>().apply { set(value) }
}

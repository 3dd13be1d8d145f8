package futures

import androidx.concurrent.futures.AbstractResolvableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

/**
 * The list of the values of [futures], in their order, once all of them are done; each is read on
 * [executor]. When [allMustSucceed], the first failure (or cancellation) fails the list; otherwise a
 * failed or cancelled future gives null at its place. Cancelling the list cancels the futures.
 */
class Future(
    private val futures: List<ListenableFuture<out Any?>>,
    private val allMustSucceed: Boolean,
    executor: Executor,
) : AbstractResolvableFuture<List<Any?>>() {
    private val values = arrayOfNulls<Any?>(futures.size)
    private val remaining = AtomicInteger(futures.size)

    init {
        if (futures.isEmpty()) set(emptyList())
        futures.forEachIndexed { index, future -> future.addListener({ setOneValue(index, future) }, executor) }
    }

    private fun setOneValue(index: Int, future: ListenableFuture<out Any?>) {
        if (isDone) return
        try {
            values[index] = getUninterruptibly(future)
        } catch (e: ExecutionException) {
            if (allMustSucceed) setException(e.cause ?: e)
        } catch (e: CancellationException) {
            if (allMustSucceed) cancel(false)
        } catch (e: RuntimeException) {
            if (allMustSucceed) setException(e)
        }
        if (remaining.decrementAndGet() == 0) set(values.toList())
    }

    override fun afterDone() {
        if (isCancelled) futures.forEach { it.cancel(wasInterrupted()) }
    }

    private companion object {
        fun getUninterruptibly(future: java.util.concurrent.Future<out Any?>): Any? {
            var interrupted = false
            try {
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) Thread.currentThread().interrupt()
            }
        }
    }
}

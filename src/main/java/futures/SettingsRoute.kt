package futures

import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Ends its future as [input] ends, or fails it with a TimeoutException when [input] is not done
 * within [timeoutMillis], counted on [scheduler]. [kind] is the restored case number of the merged
 * resolver (1: this timeout).
 */
class SettingsRoute(
    private val input: ListenableFuture<out Any?>,
    private val scheduler: ScheduledExecutorService,
    private val timeoutMillis: Long,
    val kind: Int,
) : Resolver {
    override fun setResult(completer: Completer): Any {
        @Suppress("UNCHECKED_CAST")
        Futures.propagate(input as ListenableFuture<Any?>, completer)
        if (!input.isDone) {
            val timeout = scheduler.schedule({
                completer.setException(TimeoutException("Future[$input] is not done within $timeoutMillis ms."))
            }, timeoutMillis, TimeUnit.MILLISECONDS)
            // Once the input ends first, the timeout is dropped.
            input.addListener({ timeout.cancel(true) }, support.ExecutorProvider.get())
        }
        return "TimeoutFuture[$input]"
    }
}

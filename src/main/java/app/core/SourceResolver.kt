package app.core

import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import futures.Completer
import futures.Resolver
import java.util.concurrent.Executor
import java.util.concurrent.TimeoutException

/**
 * Ends its future with a copy of the list that [input] gives (the values of [sources], in order),
 * on [executor]. A timeout of [input] fails the future; any other failure gives an empty list.
 * Cancelling the future cancels [input]. [kind] is the restored case number of the merged resolver
 * (0: this one).
 */
class SourceResolver(
    private val input: ListenableFuture<out Any?>,
    private val executor: Executor,
    private val sources: List<*>,
    val kind: Int,
) : Resolver {
    override fun setResult(completer: Completer): Any {
        completer.addCancellationListener({ input.cancel(true) }, executor)
        Futures.addCallback(input, object : FutureCallback<Any?> {
            override fun onSuccess(result: Any?) {
                completer.set(ArrayList(result as List<*>))
            }

            override fun onFailure(t: Throwable) {
                if (t is TimeoutException) completer.setException(t) else completer.set(emptyList<Any?>())
            }
        }, executor)
        return "sourceList[$sources]"
    }
}

package rxsupport

import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

/**
 * An error that no subscriber can take goes to RxJava's global error handler; if that handler
 * throws, its failure goes to the coroutine's exception handler, or to the thread's.
 */
fun handleUndeliverableException(cause: Throwable, context: Any?) {
    if (cause is kotlinx.coroutines.CancellationException) return
    try {
        RxJavaPlugins.onError(cause)
    } catch (e: Throwable) {
        if (e !== cause) e.addSuppressed(cause)
        val handler = (context as? CoroutineContext)?.get(CoroutineExceptionHandler)
        if (handler != null && context is CoroutineContext) {
            handler.handleException(context, e)
        } else {
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler?.uncaughtException(thread, e)
        }
    }
}

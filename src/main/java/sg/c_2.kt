// Restored short name of an RxJava disposable / completable observer, as the sources use it.
package sg

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

/**
 * A disposable that, once disposed, also disposes [resource] (a Disposable) or runs it (an Action or
 * Runnable). Subscribed to a Completable it keeps the subscription, so disposing it ends that too;
 * [kind] tells the call sites apart.
 */
class c_2(val kind: Int, private val resource: Any? = null) : CompletableObserver, Disposable {
    private val upstream = AtomicReference<Disposable?>()
    @Volatile
    private var disposed = false

    override fun onSubscribe(d: Disposable) {
        upstream.set(d)
        if (disposed) d.dispose()
    }

    override fun onComplete() {}

    override fun onError(e: Throwable) {}

    override fun dispose() {
        if (disposed) return
        disposed = true
        upstream.getAndSet(null)?.dispose()
        when (resource) {
            is Disposable -> resource.dispose()
            is io.reactivex.functions.Action -> resource.run()
            is Runnable -> resource.run()
        }
    }

    override fun isDisposed(): Boolean = disposed
}

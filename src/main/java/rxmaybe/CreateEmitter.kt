package rxmaybe

import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper

/**
 * The emitter of a Maybe made from callback code: it hands at most one terminal event to
 * [downstream]; once it has (or is disposed) it holds DisposableHelper.DISPOSED, and the
 * disposable it held before is disposed.
 */
class CreateEmitter<T>(@JvmField val downstream: MaybeObserver<in T>) : AtomicReferenceDisposable() {
    /** Hands [error] on unless a terminal event went first; false when it could not. */
    fun tryOnError(error: Throwable): Boolean {
        if (get() === DisposableHelper.DISPOSED) return false
        val previous = getAndSet(DisposableHelper.DISPOSED)
        if (previous === DisposableHelper.DISPOSED) return false
        try {
            downstream.onError(error)
        } finally {
            previous?.dispose()
        }
        return true
    }
}

/** Holds the disposable of an emitter's resource; disposing it disposes that resource. */
abstract class AtomicReferenceDisposable : java.util.concurrent.atomic.AtomicReference<Disposable?>(), Disposable {
    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean = DisposableHelper.isDisposed(get())
}

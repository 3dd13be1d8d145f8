package rxsingle

import io.reactivex.SingleObserver
import io.reactivex.internal.disposables.DisposableHelper
import rxmaybe.AtomicReferenceDisposable

/**
 * The emitter of a Single made from callback code: it hands at most one value or error to
 * [downstream]; once it has (or is disposed) it holds DisposableHelper.DISPOSED, and the
 * disposable it held before is disposed.
 */
class ObserverEmitter<T : Any>(@JvmField val downstream: SingleObserver<in T>) : AtomicReferenceDisposable() {
    /** Hands [value] on unless a terminal event went first; a null value is handed on as an error. */
    fun onSuccess(value: T?) {
        if (get() === DisposableHelper.DISPOSED) return
        val previous = getAndSet(DisposableHelper.DISPOSED)
        if (previous === DisposableHelper.DISPOSED) return
        try {
            if (value == null) {
                downstream.onError(NullPointerException("onSuccess called with null."))
            } else {
                downstream.onSuccess(value)
            }
        } finally {
            previous?.dispose()
        }
    }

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

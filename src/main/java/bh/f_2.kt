// Restored short name of RxJava 2's Maybe/Single-to-Observable observer (MaybeToObservable,
// SingleToObservable), merged: kind 0 observes a Maybe, kind 1 a Single.
package bh

import io.reactivex.MaybeObserver
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/** Passes the one value (or the completion, or the error) of a Maybe or Single on to [downstream]. */
class f_2(private val downstream: Observer<in Any>, val kind: Int) : MaybeObserver<Any>, SingleObserver<Any>, Disposable {
    private var upstream: Disposable? = null

    @Volatile
    private var disposed = false

    override fun onSubscribe(d: Disposable) {
        upstream = d
        downstream.onSubscribe(this)
    }

    override fun onSuccess(value: Any) {
        if (disposed) return
        downstream.onNext(value)
        if (!disposed) downstream.onComplete()
    }

    override fun onError(e: Throwable) {
        if (!disposed) downstream.onError(e)
    }

    override fun onComplete() {
        if (!disposed) downstream.onComplete()
    }

    override fun dispose() {
        disposed = true
        upstream?.dispose()
    }

    override fun isDisposed(): Boolean = disposed
}

// Restored short name of RxJava 2's EmptyDisposable, as the sources use it.
package vg

import io.reactivex.Observer
import io.reactivex.internal.disposables.EmptyDisposable

object c_2 {

    /** Subscribes [observer] with an empty disposable and completes it at once. */
    @JvmStatic
    fun b(observer: Observer<*>) = EmptyDisposable.complete(observer)

    /** Subscribes [observer] with an empty disposable and fails it at once with [error]. */
    @JvmStatic
    fun c(error: Throwable, observer: Observer<*>) = EmptyDisposable.error(error, observer)
}

// Restored short name of RxJava's DisposableHelper, as the sources use it.
package vg

import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable

object b_2 {

    /** Makes [disposable] end together with [emitter]'s subscription. */
    @JvmStatic
    fun e(emitter: ObservableEmitter<*>, disposable: Disposable) = emitter.setDisposable(disposable)
}

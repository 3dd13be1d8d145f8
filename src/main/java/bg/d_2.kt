// Restored short name of the layout-change listener of a view layout stream (RxBinding style).
package bg

import android.view.View
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/** Sends each layout change of [view] to [observer] until disposed, then removes itself. */
class d_2(private val view: View, private val observer: Observer<in Unit>) : MainThreadDisposable(), View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (!isDisposed) observer.onNext(Unit)
    }

    override fun onDispose() = view.removeOnLayoutChangeListener(this)
}

// Restored short name of the click listener of a view click stream (RxBinding style).
package bg

import android.view.View
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/** Sends each click on [view] to [observer] until disposed, then removes itself. */
class a_2(private val view: View, private val observer: Observer<in Unit>) : MainThreadDisposable(), View.OnClickListener {

    override fun onClick(v: View) {
        if (!isDisposed) observer.onNext(Unit)
    }

    override fun onDispose() = view.setOnClickListener(null)
}

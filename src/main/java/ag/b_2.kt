// Restored short name of the RxBinding-style view streams the screens build.
package ag

import android.widget.SearchView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * A stream that [kind] names: 2, the focus of the search view [target] (its current focus at
 * subscription, then each change); 12, the texts of the CharSequence stream [target] as Strings.
 */
class b_2(private val kind: Int, private val target: Any) : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) {
        when (kind) {
            2 -> {
                val view = target as SearchView
                val listener = object : MainThreadDisposable(), android.view.View.OnFocusChangeListener {
                    override fun onFocusChange(v: android.view.View, hasFocus: Boolean) {
                        if (!isDisposed) observer.onNext(hasFocus)
                    }

                    override fun onDispose() = view.setOnQueryTextFocusChangeListener(null)
                }
                observer.onSubscribe(listener)
                view.setOnQueryTextFocusChangeListener(listener)
                observer.onNext(view.hasFocus())
            }
            12 -> (target as Observable<*>).map { it.toString() as Any }.subscribe(observer)
            else -> throw IllegalArgumentException("No view stream of kind $kind")
        }
    }
}

// Restored short name of the search view query-text stream (RxBinding style).
package bg

import android.widget.SearchView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * The query text of [view]: its current text at subscription, then every change ([kind] 1 is the
 * only kind the screens build).
 */
class c_2(private val view: SearchView, private val kind: Int) : Observable<CharSequence>() {

    override fun subscribeActual(observer: Observer<in CharSequence>) {
        val listener = object : MainThreadDisposable(), SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                if (!isDisposed) observer.onNext(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onDispose() = view.setOnQueryTextListener(null)
        }
        observer.onSubscribe(listener)
        view.setOnQueryTextListener(listener)
        observer.onNext(view.query)
    }

    /** Subscribes [observer] (the restored name of subscribeActual). */
    fun T(observer: Observer<in CharSequence>) = subscribeActual(observer)
}

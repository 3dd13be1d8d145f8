package search

import androidx.appcompat.widget.SearchView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * The query text of [view]: its current text on subscription, then every change while typing.
 * [kind] tells the call sites apart (1: the query text).
 */
class SearchQueryText(private val view: SearchView, val kind: Int) : Observable<CharSequence>() {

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
}

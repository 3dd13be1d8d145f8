package app.widgets

import android.widget.SearchView
import io.reactivex.Observable

/**
 * The query text of this search view after every change and on submit (one listener per
 * subscription); the listener is removed on dispose.
 */
fun SearchView.searchQueries(): Observable<String> = Observable.create { emitter ->
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String?): Boolean {
            emitter.onNext(newText.orEmpty())
            return true
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            emitter.onNext(query.orEmpty())
            return true
        }
    })
    emitter.setCancellable { setOnQueryTextListener(null) }
}

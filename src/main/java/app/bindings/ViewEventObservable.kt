package app.bindings

import android.widget.SearchView
import app.widgets.searchQueries
import io.reactivex.Observable

/**
 * The query text of [searchView] after every change and on submit (see
 * [app.widgets.searchQueries]); [kind] tells the call sites apart.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ViewEventObservable(searchView: SearchView, kind: Int): Observable<String> = searchView.searchQueries()

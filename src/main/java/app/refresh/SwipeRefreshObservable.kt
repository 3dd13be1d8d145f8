/*
 * Turns a swipe-to-refresh layout into an Observable by passing each subscriber straight to the
 * layout's refresh stream.
 */
package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.support.refreshes
import io.reactivex.Observable
import io.reactivex.Observer

/** Emits Unit on every swipe-to-refresh of [view]. */
class SwipeRefreshObservable(private val view: SwipeRefreshLayout) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // The observer is subscribed as it is, so it gets the items and completion of refreshes()
        // directly.
        view.refreshes().subscribe(observer)
    }
}

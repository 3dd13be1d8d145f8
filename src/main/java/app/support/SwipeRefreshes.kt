package app.support

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable

/**
 * Emits Unit each time the user pulls this layout to refresh. Subscribing sets the layout's
 * refresh listener (replacing any other) and disposing removes it; the refreshing indicator is
 * left to the screen's state.
 */
fun SwipeRefreshLayout.refreshes(): Observable<Unit> = Observable.create { emitter ->
    setOnRefreshListener { emitter.onNext(Unit) }
    emitter.setCancellable { setOnRefreshListener(null) }
}

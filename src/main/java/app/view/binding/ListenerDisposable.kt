/*
 * Ties one UI listener to an observer and detaches it on dispose. The SwipeRefreshLayout variant
 * is itself the refresh listener and passes the layout to the observer's onNext on each refresh.
 * The RecyclerView variant keeps the view and a scroll listener built from itself and the
 * observer. Because the fields change meaning by kind, onDispose casts them according to kind.
 */
package app.view.binding

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import pg.j_2

// kind 0 watches a SwipeRefreshLayout, kind 1 a RecyclerView's scroll listener.
class ListenerDisposable : qg.a_2, SwipeRefreshLayout.OnRefreshListener {
    val kind: Int
    /**
     * Holds the observer for kind 0 and the RecyclerView for kind 1.
     */
    val counterpart: Any
    /**
     * Holds the layout for kind 0 and the scroll listener for kind 1.
     */
    val target: Any

    constructor(view: RecyclerView, observer: j_2<in Any>) : super() {
        kind = 1
        counterpart = view
        target = zf.a_2(this, observer)
    }

    constructor(layout: SwipeRefreshLayout, observer: j_2<in Any>) : super() {
        kind = 0
        target = layout
        counterpart = observer
    }

    @Suppress("UNCHECKED_CAST")
    override fun onRefresh() = (counterpart as j_2<in Any>).onNext(target)

    override fun onDispose() {
        when (kind) {
            // Setting null clears whatever refresh listener the layout holds at that moment, not
            // only this one.
            0 -> (target as SwipeRefreshLayout).setOnRefreshListener(null)
            else -> {
                val view = counterpart as RecyclerView
                val listener = target as zf.a_2
                // A listener that is not registered leaves nothing to remove.
                view.removeOnScrollListener(listener)
            }
        }
    }
}

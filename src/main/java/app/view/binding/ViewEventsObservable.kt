/*
 * Turns a RecyclerView's scroll callbacks into an RxJava stream. Each subscription adds its own
 * scroll listener and gives the observer a main-thread disposable that removes it.
 */
package app.view.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Events of a view, chosen by [kind]: 13 emits Unit each time the RecyclerView [view] scrolls.
 */
class ViewEventsObservable(val kind: Int, val view: View) : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) {
        // Only kind 13 is handled; any other kind throws before the observer is subscribed.
        check(kind == 13) { "Unknown view event kind $kind" }
        val recyclerView = view as RecyclerView
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                observer.onNext(Unit)
            }
        }
        // Disposing removes only this subscription's listener; MainThreadDisposable runs onDispose
        // on the main thread.
        observer.onSubscribe(object : MainThreadDisposable() {
            override fun onDispose() {
                recyclerView.removeOnScrollListener(listener)
            }
        })
        recyclerView.addOnScrollListener(listener)
    }
}

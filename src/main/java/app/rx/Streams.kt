package app.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The items of all [sources] in one stream, in the order they arrive. */
fun <T : Any> mergeEvents(vararg sources: ObservableSource<out T>): Observable<T> = Observable.mergeArray(*sources)

/** The schedulers the screens time their streams on. */
object AppSchedulers {
    /** The shared computation scheduler (debounce and other timers). */
    @JvmField
    val shared: Scheduler = Schedulers.computation()
}

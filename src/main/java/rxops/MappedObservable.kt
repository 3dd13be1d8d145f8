package rxops

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer

/**
 * The items of [source], each mapped by [mapper]; [kind] is the number of the merged operator
 * class the restored callers name and picks nothing.
 */
class MappedObservable<T, R : Any>(
    private val source: ObservableSource<T>,
    private val mapper: (T) -> R,
    @Suppress("unused") private val kind: Int,
) : Observable<R>() {
    override fun subscribeActual(observer: Observer<in R>) {
        val upstream = source as? Observable<T> ?: Observable.wrap(source)
        upstream.map { mapper(it) }.subscribe(observer)
    }
}

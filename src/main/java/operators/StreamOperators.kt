package operators

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Function

/** Maps each value of [source] with the io.reactivex Function [mapper]; [kind] 3 is the map. */
class MapStream<T : Any, R : Any>(
    private val source: ObservableSource<T>,
    private val mapper: Function<in T, out R>,
    private val kind: Int,
) : Observable<R>() {

    override fun subscribeActual(observer: Observer<in R>) {
        check(kind == 3) { "Unknown map kind $kind" }
        wrap(source).map(mapper).subscribe(observer)
    }
}

/** The map operator of [MapStream], for untyped sources. */
typealias MappedObservable = dh.MapObservable

package streams

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer

/*
 * Streams made of another stream and a mapper or filter (a Kotlin function or an RxJava one);
 * [kind] tells the call sites apart.
 */

/** Each item of [source] mapped by [mapper]. */
class MapStream(private val source: ObservableSource<*>, private val mapper: Any, val kind: Int) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source).map { invokeTarget(mapper, it as Any) ?: Unit }.subscribe(observer)
    }
}

/** Each item of [source] mapped by [mapper], typed. */
class MappedStream<T : Any, R : Any>(private val source: ObservableSource<T>, private val mapper: (T) -> R, val kind: Int) :
    Observable<R>() {
    override fun subscribeActual(observer: Observer<in R>) {
        Observable.wrap(source).map { mapper(it) }.subscribe(observer)
    }
}

/** The items of [source] that [predicate] accepts. */
class FilterStream(private val source: ObservableSource<*>, private val predicate: Any, val kind: Int) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source).filter { invokeTarget(predicate, it as Any) as Boolean }.map { it as Any }.subscribe(observer)
    }
}

/** Each item of [source] mapped by [mapper]; a screen binds it to its event relay. */
class Subscription(private val source: ObservableSource<*>, private val mapper: Any, val kind: Int) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source).map { invokeTarget(mapper, it as Any) ?: Unit }.subscribe(observer)
    }
}

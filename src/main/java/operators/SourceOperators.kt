package operators

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Function
import shared.ArrayCombiner

/** [source] cut down by [kind]: 3 keeps only its first item. */
class SourceWrapper(private val source: ObservableSource<*>?, val kind: Int) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source as ObservableSource<Any>).take(1).subscribe(observer)
    }
}

/** The items of [source] mapped by [mapper] ([kind] 3). */
class MappedSource(private val source: ObservableSource<*>, private val mapper: Function<Any, Any>, val kind: Int) :
    Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source as ObservableSource<Any>).map(mapper).subscribe(observer)
    }
}

/** The items of [source], or those of [fallback] when it completes without any ([kind] 4). */
class CombinedSource(private val source: ObservableSource<*>, private val fallback: ObservableSource<*>, val kind: Int) :
    Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source as ObservableSource<Any>).switchIfEmpty(fallback as ObservableSource<Any>).subscribe(observer)
    }
}

/** The items of [sources] zipped: each round of items goes to [combiner] as one array. */
class ZipSource(private val sources: List<ObservableSource<*>>, @JvmField val combiner: ArrayCombiner) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.zip(sources as List<ObservableSource<Any>>) { values ->
            combiner.transform(values as Array<Any?>) ?: throw NullPointerException("The combiner returned a null value")
        }.subscribe(observer)
    }
}

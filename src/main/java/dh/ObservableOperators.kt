// Restored short names of RxJava 2 Observable operator classes (io.reactivex.internal.operators.observable),
// constructed directly by the callers: each subscribes its source through the public operator.
package dh

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.disposables.EmptyDisposable

/**
 * An operator over [source] with one operand, picked by [kind]: 0 filters with the predicate
 * [operand], 1 drops each value equal to the one before it as the BiPredicate [operand] compares
 * them, 5 skips values until the stream [operand] emits.
 */
class a0_2<T : Any>(
    private val source: ObservableSource<T>,
    private val operand: Any,
    private val kind: Int,
) : Observable<T>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in T>) {
        val upstream = wrap(source)
        val operated = when (kind) {
            0 -> upstream.filter(operand as Predicate<in T>)
            1 -> upstream.distinctUntilChanged(operand as BiPredicate<in T, in T>)
            5 -> upstream.skipUntil(operand as ObservableSource<*>)
            else -> throw IllegalArgumentException("Unknown operator kind $kind")
        }
        operated.subscribe(observer)
    }
}

/**
 * Combines a list of streams with [combiner]: [kind] 0 combines their latest values
 * (combineLatest), 1 zips them. [sources] or [iterable] gives the streams.
 */
class d_2<R : Any>(
    private val sources: Array<out ObservableSource<out Any>>?,
    private val iterable: Iterable<ObservableSource<out Any>>?,
    private val combiner: Function<in Array<Any>, out R>,
    private val bufferSize: Int,
    private val kind: Int,
) : Observable<R>() {

    override fun subscribeActual(observer: Observer<in R>) {
        val all = iterable ?: sources!!.asList()
        val combined = when (kind) {
            0 -> combineLatest(all, combiner, bufferSize)
            else -> zip(all, combiner)
        }
        combined.subscribe(observer)
    }
}

/** The stream that completes at once, with no values; [X] is its one instance. */
object z_2 : Observable<Any>() {

    @JvmField
    val X: z_2 = this

    override fun subscribeActual(observer: Observer<in Any>) {
        EmptyDisposable.complete(observer)
    }
}

/** Maps each value of [source] with [mapper] (an io.reactivex Function); [kind] 3 is the map. */
class MapObservable(
    private val source: ObservableSource<*>,
    private val mapper: Any,
    private val kind: Int,
) : Observable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        check(kind == 3) { "Unknown map kind $kind" }
        wrap(source as ObservableSource<Any>).map(mapper as Function<Any, Any>).subscribe(observer)
    }
}

/** Keeps the values of [source] that the Predicate [predicate] accepts ([kind] 0). */
class FilterObservable(
    private val source: ObservableSource<*>,
    private val predicate: Any,
    private val kind: Int,
) : Observable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        check(kind == 0) { "Unknown filter kind $kind" }
        wrap(source as ObservableSource<Any>).filter(predicate as Predicate<Any>).subscribe(observer)
    }
}

/**
 * Drops each value of [source] whose key ([keySelector]) equals the previous value's key as
 * [comparer] compares them.
 */
class DistinctObservable(
    private val source: ObservableSource<*>,
    private val keySelector: Function<in Any, *>,
    private val comparer: BiPredicate<in Any?, in Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Observable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        wrap(source as ObservableSource<Any>)
            .map { value -> value to keySelector.apply(value) }
            .distinctUntilChanged { previous, current -> comparer.test(previous.second, current.second) }
            .map { it.first }
            .subscribe(observer)
    }
}

/** Runs the Consumer [onNext] on each value of [source] before passing it on ([kind] 1). */
class SideEffectObservable(
    private val source: ObservableSource<*>,
    private val onNext: Any,
    private val kind: Int,
) : Observable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        check(kind == 1) { "Unknown side effect kind $kind" }
        wrap(source as ObservableSource<Any>).doOnNext(onNext as io.reactivex.functions.Consumer<Any>).subscribe(observer)
    }
}

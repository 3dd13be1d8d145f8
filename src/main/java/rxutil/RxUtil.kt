package rxutil

import app.navigation.OptionalValue
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

/* Stream helpers of the app-model factories, as extensions. */

/** The latest items of this stream and [other] combined by [combiner], whenever either emits. */
fun <T : Any, U : Any, R : Any> Observable<T>.combineWith(other: Observable<U>, combiner: (T, U) -> R): Observable<R> =
    Observable.combineLatest(this, other, BiFunction { a: T, b: U -> combiner(a, b) })

/** Each item paired with the latest item of [other]; nothing until [other] has emitted. */
fun <T : Any, U : Any> Observable<T>.combineWithLatest(other: Observable<U>): Observable<Pair<T, U>> =
    withLatestFrom(other, BiFunction { a: T, b: U -> Pair(a, b) })

/** Same as [combineWithLatest]. */
fun <T : Any, U : Any> Observable<T>.withLatest(other: Observable<U>): Observable<Pair<T, U>> = combineWithLatest(other)

/** Same as [combineWithLatest]. */
fun <T : Any, U : Any> Observable<T>.withLatestPair(other: Observable<U>): Observable<Pair<T, U>> = combineWithLatest(other)

/** The values of the present items; absent ones are dropped. */
fun <T : Any> Observable<out OptionalValue<T>>.filterPresent(): Observable<T> =
    filter { it.isPresent() }.map { it.get() }

/** Same as [filterPresent]: the items that hold a value, unwrapped. */
fun <T : Any> Observable<out OptionalValue<T>>.filterNotNull(): Observable<T> = filterPresent()

/** One upstream subscription for all readers; items are events, nothing is replayed. */
fun <T : Any> Observable<T>.shareEvents(): Observable<T> = share()

/** One upstream subscription for all readers; a late reader gets the last item first. */
fun <T : Any> Observable<T>.shareReplay(): Observable<T> = replay(1).refCount()

/** Hands every item to [target] (a relay). */
fun <T : Any> Observable<T>.subscribeInto(target: Consumer<in T>): Disposable = subscribe(target)

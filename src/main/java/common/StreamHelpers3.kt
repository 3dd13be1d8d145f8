package common

import app.navigation.OptionalValue
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer

/* The helpers of StreamHelpers.kt for the flows and views written on RxJava 3. */

/** The values of the present items; absent ones are dropped. */
@JvmName("filterPresent3")
fun <T : Any> Observable<out OptionalValue<T>>.filterPresent(): Observable<T> =
    filter { it.isPresent() }.map { it.get() }

/** Same as [filterPresent]. */
@JvmName("filterSome3")
fun <T : Any> Observable<out OptionalValue<T>>.filterSome(): Observable<T> = filterPresent()

/** One upstream subscription for all readers; items are events, nothing is replayed. */
@JvmName("shareEvents3")
fun <T : Any> Observable<T>.shareEvents(): Observable<T> = share()

/** Same as [shareEvents]. */
@JvmName("shared3")
fun <T : Any> Observable<T>.shared(): Observable<T> = share()

/** One upstream subscription for all readers; a late reader gets the last item first. */
@JvmName("shareReplay3")
fun <T : Any> Observable<T>.shareReplay(): Observable<T> = replay(1).refCount()

/** Same as [shareReplay]. */
@JvmName("replayed3")
fun <T : Any> Observable<T>.replayed(): Observable<T> = replay(1).refCount()

/** Each item paired with the latest item of [other]; nothing until [other] has emitted. */
@JvmName("pairWithLatest3")
fun <T : Any, U : Any> Observable<T>.pairWithLatest(other: Observable<U>): Observable<Pair<T, U>> =
    withLatestFrom(other, BiFunction { a: T, b: U -> Pair(a, b) })

/** Same as [pairWithLatest]. */
@JvmName("combineWithLatest3")
fun <T : Any, U : Any> Observable<T>.combineWithLatest(other: Observable<U>): Observable<Pair<T, U>> =
    pairWithLatest(other)

/** Each item combined by [combiner] with the latest item of [other]. */
@JvmName("mapWithLatest3")
fun <T : Any, U : Any, R : Any> Observable<T>.mapWithLatest(
    other: Observable<U>,
    combiner: BiFunction<in T, in U, out R>,
): Observable<R> = withLatestFrom(other, combiner)

/** The latest items of this stream and [other] as a pair, whenever either emits. */
@JvmName("combinePair3")
fun <T : Any, U : Any> Observable<T>.combinePair(other: Observable<U>): Observable<Pair<T, U>> =
    Observable.combineLatest(this, other, BiFunction { a: T, b: U -> Pair(a, b) })

/** A signal each time the value changes from [from] to [to]. */
@JvmName("transitions3")
fun <T : Any> Observable<T>.transitions(from: T, to: T): Observable<Unit> =
    buffer(2, 1).filter { it.size == 2 && it[0] == from && it[1] == to }.map { Unit }

/** Hands every item to [target] (an event relay). */
@JvmName("emitTo3")
fun <T : Any> Observable<T>.emitTo(target: Consumer<in T>): Disposable = subscribe(target)

/** Same as [emitTo]. */
@JvmName("subscribeInto3")
fun <T : Any> Observable<T>.subscribeInto(target: Consumer<in T>): Disposable = subscribe(target)

/** Same as [emitTo]. */
@JvmName("subscribeTo3")
fun <T : Any> Observable<T>.subscribeTo(target: Consumer<in T>): Disposable = subscribe(target)

package rxutils

import app.navigation.OptionalValue
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

/* Stream helpers of the app state factory and the wirings, as plain functions and extensions. */

/** One upstream subscription for all readers; items are events, nothing is replayed. */
fun <T : Any> shared(source: Observable<T>): Observable<T> = source.share()

/** One upstream subscription for all readers; a late reader gets the last item first. */
fun <T : Any> replayShared(source: Observable<T>): Observable<T> = source.replay(1).refCount()

/** The values of the present items; absent ones are dropped. */
fun <T : Any> unwrap(source: Observable<out OptionalValue<T>>): Observable<T> =
    source.filter { it.isPresent() }.map { it.get() }

/** Like [unwrap], as an extension. */
fun <T : Any> Flowable<out OptionalValue<T>>.unwrap(): Flowable<T> = filter { it.isPresent() }.map { it.get() }

/** The latest items of [a], [b] and [c] as a triple, whenever any emits. */
fun <A : Any, B : Any, C : Any> combineTriple(a: Observable<A>, b: Observable<B>, c: Observable<C>): Observable<Triple<A, B, C>> =
    Observable.combineLatest(a, b, c, io.reactivex.functions.Function3 { x: A, y: B, z: C -> Triple(x, y, z) })

/** Each item of [source] paired with the latest item of [other]; nothing until [other] has emitted. */
fun <T : Any, U : Any> pairWithLatest(source: Observable<T>, other: Observable<U>): Observable<Pair<T, U>> =
    source.withLatestFrom(other, BiFunction { a: T, b: U -> Pair(a, b) })

/** Same as [pairWithLatest]. */
fun <T : Any, U : Any> combineWithLatest(source: Observable<T>, other: Observable<U>): Observable<Pair<T, U>> =
    pairWithLatest(source, other)

/** One upstream subscription for all readers; items are events, nothing is replayed. */
fun <T : Any> Flowable<T>.shareEvents(): Flowable<T> = share()

/** One upstream subscription for all readers; a late reader gets the last item first. */
fun <T : Any> Flowable<T>.shareReplayLatest(): Flowable<T> = replay(1).refCount()

/** The latest items of this stream and [other] as a pair, whenever either emits. */
fun <T : Any, U : Any> Flowable<T>.combineWith(other: Flowable<U>): Flowable<Pair<T, U>> =
    Flowable.combineLatest(this, other, BiFunction { a: T, b: U -> Pair(a, b) })

/** On each item, the value of the latest item of [other] (it does not wait for a later one). */
fun <U : Any> Flowable<*>.withLatestValue(other: Flowable<U>): Flowable<U> =
    withLatestFrom(other, BiFunction { _: Any, value: U -> value })

/** Hands every item to [target] (a relay or a processor). */
fun <T : Any> Flowable<T>.pipeInto(target: Consumer<in T>): Disposable = subscribe(target)

/** Forwards every item into [target] (a processor that other streams also feed), never its end. */
fun <T : Any> Flowable<T>.pipeInto(target: org.reactivestreams.Subscriber<in T>): Disposable = subscribe { target.onNext(it) }

/** Logs each item as [describe] tells, and passes it on. */
fun <T : Any> Flowable<T>.logEvents(describe: (T) -> String): Flowable<T> =
    doOnNext { android.util.Log.d("Events", describe(it)) }

/** Subscribed once here, so upstream runs before any reader subscribes; readers share it. */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.cacheSubscriptions(): io.reactivex.rxjava3.core.Observable<T> {
    val shared = publish().refCount()
    shared.subscribe()
    return shared
}

/** Like [cacheSubscriptions], and a late reader gets the last item first. */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.cacheSubscriptionsWithBuffer(): io.reactivex.rxjava3.core.Observable<T> {
    val shared = replay(1).refCount()
    shared.subscribe()
    return shared
}

/** Hands every item to [target] (a subject). */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.subscribeInto(
    target: io.reactivex.rxjava3.core.Observer<in T>,
) {
    subscribe(target)
}

/** At most one item a second, the latest: for updates that come faster than the app needs them (location). */
fun <T : Any> Flowable<T>.throttleUpdates(): Flowable<T> = throttleLatest(1L, java.util.concurrent.TimeUnit.SECONDS)

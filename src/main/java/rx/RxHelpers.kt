package rx

import app.navigation.OptionalValue
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

/*
 * Small stream helpers the app models and wirings use, as plain functions and as extensions.
 * "Share" helpers let several readers use one upstream subscription; "replay" helpers also give
 * a late reader the last item.
 */

/** The values of the present items; absent ones are dropped. */
fun <T : Any> filterPresent(source: Observable<out OptionalValue<T>>): Observable<T> =
    source.filter { it.isPresent() }.map { it.get() }

/** One upstream subscription for all readers; items are events, nothing is replayed. */
fun <T : Any> shareEvents(source: Observable<T>): Observable<T> = source.share()

/** One upstream subscription for all readers; a late reader gets the last item first. */
fun <T : Any> shareReplay(source: Observable<T>): Observable<T> = source.replay(1).refCount()

/** Like [shareReplay], as an extension. */
fun <T : Any> Observable<T>.replayLast(): Observable<T> = replay(1).refCount()

/** Each item of [source] paired with the latest item of [other]; nothing until [other] has emitted. */
fun <T : Any, U : Any> pairWithLatest(source: Observable<T>, other: Observable<U>): Observable<Pair<T, U>> =
    source.withLatestFrom(other, BiFunction { a: T, b: U -> Pair(a, b) })

/** Like [pairWithLatest], as an extension. */
@JvmName("pairWithLatestOf")
fun <T : Any, U : Any> Observable<T>.pairWithLatest(other: Observable<U>): Observable<Pair<T, U>> =
    pairWithLatest(this, other)

/** Each item of [source] combined by [combiner] with the latest item of [other]. */
fun <T : Any, U : Any, R : Any> combineWithLatest(
    source: Observable<T>,
    other: Observable<U>,
    combiner: BiFunction<in T, in U, out R>,
): Observable<R> = source.withLatestFrom(other, combiner)

/** Like [combineWithLatest], as an extension. */
fun <T : Any, U : Any, R : Any> Observable<T>.withLatest(
    other: Observable<U>,
    combiner: BiFunction<in T, in U, out R>,
): Observable<R> = withLatestFrom(other, combiner)

/** On each item, the latest item of [input] (a refresh repeats the last request). */
fun <U : Any> Observable<*>.withInput(input: Observable<U>): Observable<U> =
    withLatestFrom(input, BiFunction { _: Any, value: U -> value })

/** Only the items that arrive while the latest item of [enabledS] is true. */
fun <T : Any> Observable<T>.filterEnabled(enabledS: Observable<Boolean>): Observable<T> =
    withLatestFrom(enabledS, BiFunction { item: T, enabled: Boolean -> Pair(item, enabled) })
        .filter { it.second }
        .map { it.first }

/** Each item wrapped in an [OptionalValue]. */
fun <T : Any> Observable<T>.toOptional(): Observable<OptionalValue<T>> = map { OptionalValue(it) }

/** Each item as the value a screen reads as present: an [OptionalValue] of it. */
fun <T : Any> Observable<T>.toSignal(): Observable<OptionalValue<T>> = map { OptionalValue(it) }

/** [ifTrue] for true, [ifFalse] for false. */
fun <R : Any> Observable<Boolean>.mapBoolean(ifTrue: R, ifFalse: R): Observable<R> =
    map { if (it) ifTrue else ifFalse }

/** Items that differ from the one before. */
fun <T : Any> Observable<T>.distinctValues(): Observable<T> = distinctUntilChanged()

/** Lists that differ from the one before. */
fun <T : Any> Observable<out List<T>>.asDistinctList(): Observable<List<T>> =
    map { it as List<T> }.distinctUntilChanged()

/** Subscribed to at once; readers share the subscription and a late one gets the last item. */
fun <T : Any> Observable<T>.replayConnected(): Observable<T> = replay(1).autoConnect(0)

/** Subscribed to at once; readers share the subscription and get only later items. */
fun <T : Any> Observable<T>.publishConnected(): Observable<T> = publish().autoConnect(0)

/** True while any of [sources] last gave true. */
fun anyOf(vararg sources: Observable<Boolean>): Observable<Boolean> =
    Observable.combineLatest(sources.toList()) { values -> values.any { it == true } }

/** Hands [value] to [target] (an event relay). */
fun <T : Any> emit(target: Consumer<in T>, value: T) {
    target.accept(value)
}

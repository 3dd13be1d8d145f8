package util

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

/*
 * Handing events to an event relay (a screen's or a model's eventS), under the names the views,
 * activities and services use: one value at once, or every item of a stream.
 */

/** Hands [value] to this relay. */
infix fun <T : Any> Consumer<in T>.emitValue(value: T) {
    accept(value)
}

/** Hands [value] to this relay. */
fun <T : Any> Consumer<in T>.send(value: T) {
    accept(value)
}

/** Hands every item of this stream to [target]. */
fun <T : Any> Observable<T>.pipeTo(target: Consumer<in T>): Disposable = subscribe(target)

/** Hands every item of this stream to [target]. */
fun <T : Any> Observable<T>.forwardTo(target: Consumer<in T>): Disposable = subscribe(target)

/** Hands every item of this stream to [target]. */
infix fun <T : Any> Observable<T>.subscribeTo(target: Consumer<in T>): Disposable = subscribe(target)

/** Hands every item of this stream to [target]. */
infix fun <T : Any> Observable<T>.bind(target: Consumer<in T>): Disposable = subscribe(target)

/** Each item paired with the latest item of [other]; nothing until [other] has emitted. */
fun <T : Any, U : Any> Observable<T>.combineWithLatest(other: Observable<U>): Observable<Pair<T, U>> =
    withLatestFrom(other, BiFunction { a: T, b: U -> Pair(a, b) })

/** The same helpers as plain functions, for the callers that name them `Observables.x(...)`. */
object Observables {

    /** Hands [value] to [target]. */
    fun <T : Any> emitValue(target: Consumer<in T>, value: T) {
        target.accept(value)
    }

    /** Hands every item of [source] to [target]. */
    fun <T : Any> subscribeWith(source: Observable<T>, target: Consumer<in T>): Disposable = source.subscribe(target)
}

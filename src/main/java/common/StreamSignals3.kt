package common

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction

/* Waiting helpers of the RxJava 3 flows. */

/** Each item once [signal] next emits after it, delivered on [scheduler]; a newer item replaces the wait. */
@JvmName("afterSignal3")
fun <T : Any> Observable<T>.afterSignal(signal: Observable<*>, scheduler: Scheduler): Observable<T> =
    switchMapMaybe { item -> signal.observeOn(scheduler).firstElement().map { item } }

/** The latest item of [other] at each item of this stream; nothing until [other] has emitted. */
@JvmName("thenLatestOf3")
fun <T : Any, U : Any> Observable<T>.thenLatestOf(other: Observable<U>): Observable<U> =
    withLatestFrom(other, BiFunction { _: T, latest: U -> latest })

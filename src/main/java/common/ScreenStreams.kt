package common

import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/** Each [trigger] that comes once [source] has emitted, delivered on [scheduler]. */
fun <T : Any> emitAfter(source: Observable<*>, trigger: Observable<T>, scheduler: Scheduler): Observable<T> =
    trigger.skipUntil(source).observeOn(scheduler)

/** On each value of [trigger], the latest value of [latest]. */
fun <T : Any> latestFrom(trigger: Observable<*>, latest: Observable<T>): Observable<T> =
    trigger.withLatestFrom(latest) { _, value -> value }

/** Hands every value of [source] to [relay]. */
fun <T : Any> subscribeRelay(source: Observable<out T>, relay: Relay<in T>): Disposable =
    source.subscribe { relay.accept(it) }

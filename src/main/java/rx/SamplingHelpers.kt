package rx

import app.navigation.OptionalValue
import io.reactivex.Observable
import io.reactivex.Scheduler

/** Whether a gate's latest value lets values through: true, a present value, or any other value. */
private fun isOpen(gateValue: Any?): Boolean = when (gateValue) {
    is Boolean -> gateValue
    is OptionalValue<*> -> gateValue.value != null
    else -> gateValue != null
}

/** The values of [source] that come while the latest value of [gate] is open (true or present). */
fun <T : Any> gateBy(source: Observable<T>, gate: Observable<*>): Observable<T> =
    source.withLatestFrom(gate) { value, gateValue -> Pair(value, isOpen(gateValue)) }
        .filter { it.second }
        .map { it.first }

/**
 * Each time [sampler] emits, the latest value of [source] so far: empty while [source] has given
 * none yet.
 */
fun <T : Any> sampleLatest(source: Observable<T>, sampler: Observable<*>): Observable<OptionalValue<T>> {
    val latest = source.map { OptionalValue(it) }.startWith(OptionalValue<T>(null)).replay(1).autoConnect()
    return sampler.withLatestFrom(latest) { _, value -> value }
}

/** The values of [source], each held on [scheduler] until [other] has given a value. */
fun <T : Any> delayUntil(source: Observable<T>, other: Observable<*>, scheduler: Scheduler): Observable<T> =
    source.observeOn(scheduler).delay { _: T -> other.take(1) }

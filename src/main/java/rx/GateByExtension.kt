package rx

import io.reactivex.Observable

/** [gateBy] as an extension: the items that come while the latest value of [gate] is open. */
fun <T : Any> Observable<T>.gateBy(gate: Observable<*>): Observable<T> = gateBy(this, gate)

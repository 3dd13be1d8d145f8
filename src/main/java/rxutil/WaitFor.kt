package rxutil

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Each item once [other] has a value: the item and other's latest value, as a pair, go through
 * [mapper]. Items before other's first value are dropped.
 */
fun Observable<*>.waitFor(other: Observable<*>, mapper: (Any?) -> Any?): Observable<Any> =
    (this as Observable<Any>).withLatestFrom(
        other as Observable<Any>,
        BiFunction<Any, Any, Any> { item, latest -> mapper(Pair(item, latest)) as Any }
    )

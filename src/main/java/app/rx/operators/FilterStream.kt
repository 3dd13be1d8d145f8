package app.rx.operators

import io.reactivex.Observable

/**
 * The items of [source] that pass [predicate]: RxJava's filter operator in its restored form, with
 * the merged operator class's flags (ignored), as [MapStream] is for map.
 */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun <T : Any> FilterStream(
    source: Observable<T>,
    predicate: io.reactivex.functions.Predicate<in T>,
    flags: Int,
): Observable<T> = source.filter(predicate)

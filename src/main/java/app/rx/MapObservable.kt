package app.rx

import io.reactivex.Observable

/**
 * Each item of [source] mapped by [mapper]: the restored form of RxJava's map operator, whose
 * constructor also took the flags of the merged operator class (always 3 here, ignored).
 */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun <T : Any, R : Any> MapObservable(
    source: Observable<T>,
    mapper: io.reactivex.functions.Function<in T, out R>,
    flags: Int,
): Observable<R> = source.map(mapper)

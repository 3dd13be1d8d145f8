package app.rx.operators

import io.reactivex.Observable

/**
 * Each item of [source] mapped by [mapper]: RxJava's map operator in its restored form, with the
 * merged operator class's flags (ignored).
 */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun <T : Any, R> MapStream(
    source: Observable<T>,
    mapper: io.reactivex.functions.Function<in T, out R>,
    flags: Int,
): Observable<R> = source.map(mapper)

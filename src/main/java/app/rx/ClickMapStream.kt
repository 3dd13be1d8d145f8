package app.rx

import io.reactivex.Observable

/**
 * Each click of [clicks] mapped by [mapper] to the event it stands for: RxJava's map operator
 * in its restored form, with the merged operator class's flags (always 3 here, ignored).
 */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun <T : Any, R : Any> ClickMapStream(
    clicks: Observable<T>,
    mapper: io.reactivex.functions.Function<in T, out R>,
    flags: Int,
): Observable<R> = clicks.map(mapper)

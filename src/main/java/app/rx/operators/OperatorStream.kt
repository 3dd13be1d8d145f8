package app.rx.operators

import io.reactivex.Observable

/**
 * [source] with its error replaced: by what [errorMapper] makes of it, or, without one, by
 * [fallback]. The restored operator's flags are ignored.
 */
@Suppress("UNUSED_PARAMETER", "FunctionName", "UNCHECKED_CAST")
fun OperatorStream(
    source: Observable<out Any?>,
    errorMapper: io.reactivex.functions.Function<Throwable, Any>?,
    fallback: Any?,
    flags: Int,
): Observable<Any> {
    val items = source as Observable<Any>
    return if (errorMapper != null) items.onErrorReturn(errorMapper) else items.onErrorReturnItem(fallback!!)
}

package operators

import io.reactivex.Single
import io.reactivex.functions.Function

// RxJava's Single operators under the names some restored files use; the last argument only
// told apart the call sites that were merged.

/** `source.map(mapper)`. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun TransformingSingle(source: Single<*>, mapper: Function<Any, Any>, kind: Int): Single<Any> =
    (source as Single<Any>).map(mapper)

/** `source.onErrorReturn(fallback)`, or the constant [value] on error when there is no fallback. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun ResumingSingle(source: Single<*>, fallback: Function<Throwable, Any>?, value: Any?, kind: Int): Single<Any> =
    if (fallback != null) (source as Single<Any>).onErrorReturn(fallback)
    else (source as Single<Any>).onErrorReturnItem(value as Any)

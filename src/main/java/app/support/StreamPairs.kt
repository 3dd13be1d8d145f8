package app.support

import app.navigation.OptionalValue
import io.reactivex.Observable

/** Each item of [source] paired with the latest item of [other]; nothing until [other] has emitted. */
fun <T : Any, U : Any> pairWithLatest(source: Observable<T>, other: Observable<U>): Observable<Pair<T, U>> =
    rx.pairWithLatest(source, other)

/** Each item wrapped in an [OptionalValue]. */
fun <T : Any> Observable<T>.toOptional(): Observable<OptionalValue<T>> = map { OptionalValue(it) }

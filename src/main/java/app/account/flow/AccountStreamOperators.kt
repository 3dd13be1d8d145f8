// Restored short names of RxJava 2 Observable operators, as AccountStreams calls them: each forwards
// to the public operator.
package app.account.flow

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3

/** The values of this stream that are instances of [type] (ofType). */
internal fun <T : Any> Observable<*>.F(type: Class<T>): Observable<T> = ofType(type)

/** The values of this stream cast to [type] (cast). */
internal fun <T : Any> Observable<*>.e(type: Class<T>): Observable<T> = cast(type)

/** This stream, starting with [first] (startWith). */
@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.I(first: Any): Observable<Any> = (this as Observable<Any>).startWith(first)

/** Each value combined with the latest value of [other] (withLatestFrom). */
@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.P(other: ObservableSource<*>, combiner: BiFunction<Any, Any, Any>): Observable<Any> =
    (this as Observable<Any>).withLatestFrom(other as ObservableSource<Any>, combiner)

/** Each value combined with the latest values of [first] and [second] (withLatestFrom). */
@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.O(
    first: ObservableSource<*>,
    second: ObservableSource<*>,
    combiner: Function3<Any, Any, Any, Any>,
): Observable<Any> =
    (this as Observable<Any>).withLatestFrom(first as ObservableSource<Any>, second as ObservableSource<Any>, combiner)

/** Folds the values into [initial] with [accumulator], emitting each step (scan). */
@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.G(initial: Any, accumulator: BiFunction<Any, Any, Any>): Observable<Any> =
    (this as Observable<Any>).scan(initial, accumulator)

/** Maps each value to a stream and merges what they emit (flatMap). */
@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.r(mapper: Function<*, *>): Observable<Any> =
    (this as Observable<Any>).flatMap(mapper as Function<Any, ObservableSource<Any>>)

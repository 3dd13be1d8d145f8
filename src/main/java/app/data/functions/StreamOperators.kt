// Restored short names of RxJava 2 Observable operators, as the payment streams call them: each
// forwards to the public operator.
package app.data.functions

import app.navigation.OptionalValue
import common.filterSome
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java.util.concurrent.TimeUnit

/** The values of this stream that are instances of [type] (ofType). */
internal fun <T : Any> Observable<*>.F(type: Class<T>): Observable<T> = ofType(type)

/** This stream, starting with [first] (startWith). */
@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.I(first: Any): Observable<Any> = (this as Observable<Any>).startWith(first)

/** Each value combined with the latest value of [other] (withLatestFrom). */
@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.P(other: ObservableSource<*>, combiner: BiFunction<*, *, *>): Observable<Any> =
    (this as Observable<Any>).withLatestFrom(other as ObservableSource<Any>, combiner as BiFunction<Any, Any, Any>)

/** Each value combined with the latest values of [first] and [second] (withLatestFrom). */
@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.O(
    first: ObservableSource<*>,
    second: ObservableSource<*>,
    combiner: Function3<*, *, *, *>,
): Observable<Any> =
    (this as Observable<Any>).withLatestFrom(
        first as ObservableSource<Any>, second as ObservableSource<Any>, combiner as Function3<Any, Any, Any, Any>,
    )

/** The last value of each burst, once [time] has passed with no newer one (debounce). */
@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.p(time: Long, unit: TimeUnit, scheduler: Scheduler): Observable<Any> =
    (this as Observable<Any>).debounce(time, unit, scheduler)

/** The present values of a stream of OptionalValue items that is typed as a stream of any value. */
@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.filterSome(): Observable<Any> = (this as Observable<OptionalValue<Any>>).filterSome()

package app.wiring

import app.navigation.OptionalValue
import io.reactivex.Observable
import io.reactivex.Scheduler

/*
 * Stream helpers of classesModelImpl, for the steps whose results are typed only as Any.
 */

/** The values of the present OptionalValues of [source]; absent ones (and other values) are dropped. */
@JvmName("filterPresentAny")
fun filterPresent(source: Observable<Any>): Observable<Any> =
    source.filter { it is OptionalValue<*> && it.value != null }.map { (it as OptionalValue<*>).value!! }

/** This stream, subscribed to on [scheduler]. */
fun <T : Any> Observable<T>.L(scheduler: Scheduler): Observable<T> = subscribeOn(scheduler)

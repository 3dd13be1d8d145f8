package app.navigation

import io.reactivex.Observable

/**
 * [filterPresent] for a stream typed loosely whose items are OptionalValues (a part of the app
 * state): the values of the present items; absent ones are dropped.
 */
@JvmName("filterPresentAny")
fun Observable<*>.filterPresent(): Observable<Any> =
    filter { (it as OptionalValue<*>).isPresent() }.map { (it as OptionalValue<*>).get()!! }

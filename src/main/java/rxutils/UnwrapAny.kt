package rxutils

import app.navigation.OptionalValue
import io.reactivex.Observable

/**
 * [unwrap] for a stream typed as Any whose items are OptionalValues (as the merged mappers give
 * them): the values of the present items; absent ones are dropped.
 */
@JvmName("unwrapAny")
fun unwrap(source: Observable<Any>): Observable<Any> =
    source.filter { (it as OptionalValue<*>).isPresent() }.map { (it as OptionalValue<*>).get()!! }

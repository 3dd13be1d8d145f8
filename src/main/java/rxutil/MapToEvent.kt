package rxutil

import app.navigation.OptionalValue
import io.reactivex.rxjava3.core.Observable

/** Each item wrapped as an event carrying it as `value`. */
fun <T : Any> Observable<T>.mapToEvent(): Observable<OptionalValue<T>> = map { OptionalValue(it) }

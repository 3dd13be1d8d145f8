package rxutil

import app.navigation.OptionalValue
import io.reactivex.Observable

/** Each item wrapped as an event carrying it as `value` (RxJava 2 streams). */
@JvmName("mapToEvent2")
fun <T : Any> Observable<T>.mapToEvent(): Observable<OptionalValue<T>> = map { OptionalValue(it) }

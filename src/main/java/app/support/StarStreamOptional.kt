package app.support

import app.navigation.OptionalValue
import io.reactivex.Observable

/** Each item of a stream whose item type is not known wrapped in an [OptionalValue]. */
@Suppress("UNCHECKED_CAST")
@JvmName("toOptionalOfAny")
fun Observable<*>.toOptional(): Observable<OptionalValue<Any>> =
    (this as Observable<Any>).map { OptionalValue(it) }

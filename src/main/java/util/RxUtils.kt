package util

import app.navigation.OptionalValue
import io.reactivex.Observable

/** The stream helpers of the account flows, called as `RxUtils.name(stream)`. */
object RxUtils {

    /** One upstream subscription for all readers; a late reader gets the current state first. */
    @JvmStatic
    fun <T : Any> shareState(source: Observable<T>): Observable<T> = source.replay(1).refCount()

    /** One upstream subscription for all readers; items are events, nothing is replayed. */
    @JvmStatic
    fun <T : Any> shareEvents(source: Observable<T>): Observable<T> = source.share()

    /** The values of the present items; absent ones are dropped. */
    @JvmStatic
    fun <T : Any> presentValues(source: Observable<out OptionalValue<T>>): Observable<T> =
        source.filter { it.isPresent() }.map { it.get() }

    /** The same as [presentValues]: the items that hold a value, unwrapped. */
    @JvmStatic
    fun <T : Any> nonNullValues(source: Observable<out OptionalValue<T>>): Observable<T> = presentValues(source)
}

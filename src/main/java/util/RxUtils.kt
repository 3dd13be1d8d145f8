package util

import app.navigation.OptionalValue
import io.reactivex.Observable

/**
 * The stream helpers of the account flows, called as `RxUtils.name(stream)`. The flows hand them
 * streams of any item type, so they take and give streams of Any.
 */
@Suppress("UNCHECKED_CAST")
object RxUtils {

    /**
     * One upstream subscription for all readers, made at once and kept: a late reader gets the
     * current state first, also one that comes after what set it (the chosen contract, read by the
     * details screen that the choice opens).
     */
    @JvmStatic
    fun shareState(source: Observable<*>): Observable<Any> = (source as Observable<Any>).replay(1).autoConnect(0)

    /** One upstream subscription for all readers; items are events, nothing is replayed. */
    @JvmStatic
    fun shareEvents(source: Observable<*>): Observable<Any> = (source as Observable<Any>).share()

    /** The values of the present items (OptionalValues); absent ones are dropped. */
    @JvmStatic
    fun presentValues(source: Observable<*>): Observable<Any> =
        (source as Observable<OptionalValue<Any>>).filter { it.isPresent() }.map { it.get() }

    /** The items that hold a value (OptionalValues), still wrapped: the states keep them as OptionalValues. */
    @JvmStatic
    fun nonNullValues(source: Observable<*>): Observable<Any> =
        (source as Observable<OptionalValue<Any>>).filter { it.isPresent() }.map<Any> { it }
}

package extensions

import app.navigation.OptionalValue
import io.reactivex.Observable

/*
 * Stream helpers of the app-model flows. "Share" helpers let several readers use one upstream
 * subscription; "latest" helpers also give a late reader the last item.
 */

/** One upstream subscription for all readers (RxJava's own share, which this name stands for). */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun <T : Any> Observable<T>.share(): Observable<T> = publish().refCount()

/** One upstream subscription for all readers; a late reader gets the last item first. */
fun <T : Any> Observable<T>.shareLatest(): Observable<T> = replay(1).refCount()

/** Like [shareLatest], for a stream given as an argument. */
fun <T : Any> cacheLatest(source: Observable<T>): Observable<T> = source.replay(1).refCount()

/** One upstream subscription for all readers; items are events, nothing is replayed. */
fun <T : Any> shareHot(source: Observable<T>): Observable<T> = source.share()

/** Items that differ from the one before. */
fun <T : Any> distinctStream(source: Observable<T>): Observable<T> = source.distinctUntilChanged()

/** The values of the present optional items; absent ones are dropped. */
fun Observable<*>.filterValues(): Observable<Any> =
    filter { it is OptionalValue<*> && it.isPresent() }.map { (it as OptionalValue<*>).get()!! }

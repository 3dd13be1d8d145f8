package app.navigation

import io.reactivex.Observable

/**
 * Shares this stream and subscribes to it once here, so upstream runs before (and whether or not)
 * any caller subscribes; later subscribers see only what comes after they subscribe.
 */
fun <T : Any> Observable<T>.cacheSubscribe(): Observable<T> {
    val shared = publish().refCount()
    shared.subscribe()
    return shared
}

/**
 * Like [cacheSubscribe], but the latest value is replayed to every later subscriber, and the
 * shared stream never completes, so that value stays available.
 */
fun <T : Any> Observable<T>.cacheSubscribeBuffered(): Observable<T> {
    val shared = concatWith(Observable.never()).replay(1).refCount()
    shared.subscribe()
    return shared
}

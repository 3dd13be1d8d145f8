package app.navigation

import io.reactivex.rxjava3.core.Observable

/**
 * RxJava 3 form of [cacheSubscribeBuffered]: shared, subscribed once here, the latest value
 * replayed to every later subscriber, and never completing.
 */
fun <T : Any> Observable<T>.cacheSubscribeBuffered(): Observable<T> {
    val shared = concatWith(Observable.never()).replay(1).refCount()
    shared.subscribe()
    return shared
}

/** RxJava 3 form of [cacheSubscribe]: shared and subscribed once here; later subscribers see only later items. */
fun <T : Any> Observable<T>.cacheSubscribe(): Observable<T> {
    val shared = publish().refCount()
    shared.subscribe()
    return shared
}

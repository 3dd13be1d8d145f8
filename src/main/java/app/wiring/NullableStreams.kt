package app.wiring

import io.reactivex.Observable

/**
 * Shares one subscription among the subscribers while any is subscribed, for streams whose element
 * type may be null as the model functions declare it (the events themselves are never null).
 */
fun <T> Observable<T>.shareEvents(): Observable<T> = publish().refCount()

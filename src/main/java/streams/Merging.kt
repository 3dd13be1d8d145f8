package streams

import io.reactivex.Observable

/** The items of both streams as they come (Observable.merge). */
operator fun <T : Any> Observable<out T>.plus(other: Observable<out T>): Observable<T> =
    Observable.merge(this, other)

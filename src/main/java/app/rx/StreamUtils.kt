package app.rx

import io.reactivex.Observable

/** Stream helpers for the Java views. */
object StreamUtils {

    /** The items of all [sources], as they come. */
    @JvmStatic
    fun <T : Any> merge(vararg sources: Observable<out T>): Observable<T> =
        Observable.merge(sources.map { it as Observable<T> })
}

package ui

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object StreamUtils {
    /** The first item of every 300 ms, so a double tap acts once. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun throttle(source: ObservableSource<*>): Observable<Any> =
        Observable.wrap(source as ObservableSource<Any>).throttleFirst(300L, TimeUnit.MILLISECONDS, Schedulers.computation())

    /** Passes every item of [source] to [consumer]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun subscribeNext(source: ObservableSource<*>, consumer: Consumer<*>) {
        Observable.wrap(source as ObservableSource<Any>).subscribe(consumer as Consumer<Any>)
    }
}

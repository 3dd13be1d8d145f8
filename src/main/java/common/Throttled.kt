package common

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/** The first item of every 300 ms, so a double tap acts once. */
fun <T : Any> Observable<T>.throttled(): Observable<T> =
    throttleFirst(300L, TimeUnit.MILLISECONDS, Schedulers.computation())

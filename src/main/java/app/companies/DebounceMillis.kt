package app.companies

import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/** Emits an item only after [millis] milliseconds on [scheduler] without a newer one. */
fun <T : Any> Observable<T>.debounce(millis: Long, scheduler: Scheduler): Observable<T> =
    debounce(millis, TimeUnit.MILLISECONDS, scheduler)

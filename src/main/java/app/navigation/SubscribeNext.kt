package app.navigation

import io.reactivex.Observable

/** Hands each value of [source] to [onNext]; errors and completion go to RxJava's defaults. */
fun <T> subscribeNext(source: Observable<out T>, onNext: (T) -> Any?) {
    source.subscribe { onNext(it) }
}

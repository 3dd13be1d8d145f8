package navigation

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Sends [event] into this consumer (a relay taking a screen's events). */
fun <T : Any> Consumer<in T>.emit(event: T) {
    accept(event)
}

/** Sends [value] into this consumer. */
fun <T : Any> Consumer<in T>.emitValue(value: T) {
    accept(value)
}

/** Sends every item of this stream into [target]. */
fun <T : Any> Observable<T>.forwardTo(target: Consumer<in T>): Disposable = subscribe(target)

/** Sends every item of this stream into [target]. */
fun <T : Any> Observable<T>.subscribeWith(target: Consumer<in T>): Disposable = subscribe(target)

/** Each digit replaced by its form in the default locale (see [app.navigation.TextFormats.localizeDigits]). */
fun String.localizeDigits(): String = app.navigation.TextFormats.localizeDigits(this)

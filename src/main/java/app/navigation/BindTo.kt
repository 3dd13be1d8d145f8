package app.navigation

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Sends every item of this stream into [target]: a relay that holds a model's state or takes a
 * screen's events, or any other consumer. The subscription lives as long as the stream; an error
 * of the stream is not handled here (relays never end, and a stream that fails is a bug), so it
 * reaches RxJavaPlugins' error handler.
 */
fun <T> Observable<T>.bindTo(target: Consumer<in T>): Disposable = subscribe(target)

/** [bindTo] for a [source] given as an argument. */
@JvmName("bindSourceTo")
fun <T> bindTo(source: ObservableSource<T>, target: Consumer<in T>): Disposable =
    Observable.wrap(source).subscribe(target)

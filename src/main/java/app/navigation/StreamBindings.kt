package app.navigation

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** NorteVanApplication's subscriptions, which last as long as the process. */
object StreamBindings {

    /** [source] as a stream to merge with the others. */
    fun <T : Any> toEventSource(source: Observable<T>): Observable<T> = source

    /** Forwards every item of [source] into [sink] (the app model's event relay). */
    fun <T : Any> pipeInto(source: Observable<out T>, sink: Consumer<in T>): Disposable = source.subscribe(sink)

    /** Hands every item of [source] to [handler]. */
    fun <T : Any> observeWith(source: Observable<T>, handler: (T) -> Unit): Disposable = source.subscribe { handler(it) }
}

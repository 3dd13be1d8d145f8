package helpers

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Sends every item of this stream into [target] (a view's event relay). */
fun <T : Any> Observable<T>.bindTo(target: Consumer<in T>): Disposable = subscribe(target)

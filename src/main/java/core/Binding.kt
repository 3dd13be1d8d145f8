package core

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Hands every item of this stream to [target] (a screen's event relay). */
fun <T : Any> Observable<T>.bindTo(target: Consumer<in T>): Disposable = subscribe(target)

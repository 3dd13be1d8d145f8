package core

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Hands every item of this stream on to [target] (a view's or model's event relay). */
fun <T : Any> Observable<T>.repostTo(target: Consumer<in T>): Disposable = subscribe(target)

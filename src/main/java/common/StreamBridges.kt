package common

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** Hands every item of this RxJava 3 stream to [target], an RxJava 2 consumer (an event relay). */
@JvmName("emitTo3to2")
fun <T : Any> Observable<T>.emitTo(target: io.reactivex.functions.Consumer<in T>): Disposable =
    subscribe { target.accept(it) }

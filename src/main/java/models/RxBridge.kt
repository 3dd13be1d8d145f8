package models

import io.reactivex.rxjava3.core.Observable

/**
 * An RxJava 3 stream as an RxJava 2 one, for the outputs that the screens read: the same items,
 * error and end; disposing the result disposes the subscription to [source].
 */
fun toRx2(source: Observable<*>): io.reactivex.Observable<Any> =
    io.reactivex.Observable.create { emitter ->
        val subscription = source.subscribe({ emitter.onNext(it) }, { emitter.onError(it) }, { emitter.onComplete() })
        emitter.setCancellable { subscription.dispose() }
    }

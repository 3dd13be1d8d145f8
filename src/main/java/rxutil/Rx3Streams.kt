package rxutil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** RxJava 3: hands every item to [target] (a relay). */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.subscribeInto(target: Consumer<*>): Disposable =
    subscribe(target as Consumer<in T>)

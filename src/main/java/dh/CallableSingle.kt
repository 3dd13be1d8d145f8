package dh

import io.reactivex.Observable
import io.reactivex.Observer
import java.util.concurrent.Callable

/**
 * One value computed by [callable] when subscribed: the restored form of RxJava's fromCallable,
 * whose merged class also took an id ([kind], not used).
 */
class CallableSingle(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val callable: Callable<*>,
) : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) {
        fromCallable { callable.call()!! }.subscribe(observer)
    }
}

/** The restored short name of the same class: one value computed by a callable when subscribed. */
typealias s1_2 = CallableSingle

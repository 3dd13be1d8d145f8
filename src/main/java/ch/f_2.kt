// Restored short name of RxJava 2's switchMapSingle / switchMapMaybe operator class
// (io.reactivex.internal.operators.mixed), constructed directly by the callers.
package ch

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Maps each value of [source] with [mapper] (an io.reactivex Function or a Kotlin function) to a
 * Single or a Maybe and emits its result; a new value cancels the one still running. [kind] (0 or
 * 1) is the merged class's id; what the mapper gives says which of the two operators it is (the
 * booking state's steps give Maybes under 0).
 */
class f_2(
    private val source: ObservableSource<*>,
    private val mapper: Any,
    private val kind: Int,
) : Observable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        val upstream = wrap(source as ObservableSource<Any>)
        val apply: (Any) -> Any? = when (mapper) {
            is Function<*, *> -> { value -> (mapper as Function<Any, Any?>).apply(value) }
            else -> mapper as (Any) -> Any?
        }
        val operated = upstream.switchMap { value ->
            when (val next = apply(value)) {
                is SingleSource<*> -> Single.wrap(next as SingleSource<Any>).toObservable()
                else -> Maybe.wrap(next as MaybeSource<Any>).toObservable()
            }
        }
        operated.subscribe(observer)
    }
}

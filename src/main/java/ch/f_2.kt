// Restored short name of RxJava 2's switchMapSingle / switchMapMaybe operator class
// (io.reactivex.internal.operators.mixed), constructed directly by the callers.
package ch

import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Maps each value of [source] with [mapper] (an io.reactivex Function or a Kotlin function) to a
 * Single ([kind] 0) or a Maybe ([kind] 1) and emits its result; a new value cancels the one still
 * running.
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
        val operated = when (kind) {
            0 -> upstream.switchMapSingle { value -> apply(value) as SingleSource<Any> }
            else -> upstream.switchMapMaybe { value -> apply(value) as MaybeSource<Any> }
        }
        operated.subscribe(observer)
    }
}

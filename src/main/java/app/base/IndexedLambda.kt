package app.base

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/** A flatMap/switchMap mapper ([kind] 12) over [mapper], whose result is the stream to take values from. */
class IndexedLambda(val kind: Int, private val mapper: Function<Any, Any>) : Function<Any?, ObservableSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): ObservableSource<Any> = mapper.apply(value) as ObservableSource<Any>
}

package operators

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Observer

/** [source] composed with [transformer]: each subscriber gets the transformed stream. */
class TransformStream<T : Any, R : Any>(
    private val source: Observable<T>,
    private val transformer: ObservableTransformer<T, R>,
) : Observable<R>() {

    override fun subscribeActual(observer: Observer<in R>) {
        transformer.apply(source).subscribe(observer)
    }
}

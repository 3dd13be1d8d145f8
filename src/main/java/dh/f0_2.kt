// Restored short name of an RxJava 2 Observable operator class (io.reactivex.internal.operators.observable), used here only as a type.
package dh

typealias f0_2<T> = io.reactivex.Observable<T>

/**
 * Builds the operator over [source] with [mapper] (an io.reactivex Function or a Kotlin function
 * of one value or none) that [kind] names: 3 maps each value, 2 maps each value to a list and emits its items,
 * 1 maps each value to a Single and merges their answers, 5 turns an error into the value it maps to (and
 * ends); the other kinds map each value to a stream and merge what they emit.
 */
@Suppress("UNCHECKED_CAST")
fun f0_2(source: io.reactivex.ObservableSource<*>, mapper: Any, kind: Int): io.reactivex.Observable<Any> {
    val upstream = io.reactivex.Observable.wrap(source as io.reactivex.ObservableSource<Any>)
    val apply: (Any) -> Any = when (mapper) {
        is io.reactivex.functions.Function<*, *> -> { value -> (mapper as io.reactivex.functions.Function<Any, Any>).apply(value) }
        // A lambda that takes no value ({ SomeEvent }): every value maps to what it gives.
        is Function0<*> -> { _ -> mapper()!! }
        else -> { value -> (mapper as (Any) -> Any?)(value)!! }
    }
    return when (kind) {
        3 -> upstream.map { value -> apply(value) }
        2 -> upstream.flatMapIterable { value -> apply(value) as Iterable<Any> }
        1 -> upstream.flatMapSingle { value -> apply(value) as io.reactivex.SingleSource<Any> }
        5 -> upstream.onErrorReturn { error -> apply(error) }
        else -> upstream.flatMap { value -> apply(value) as io.reactivex.ObservableSource<Any> }
    }
}

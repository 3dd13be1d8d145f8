// Restored short name of an RxJava 2 Observable operator class (io.reactivex.internal.operators.observable), used here only as a type.
package dh

typealias n0_2<T> = io.reactivex.Observable<T>

/**
 * Builds the operator over [source] that [kind] names: 2 skips the first value (the later changes
 * only), 3 takes the first value only; any other kind passes the values through.
 */
@Suppress("UNCHECKED_CAST")
fun n0_2(source: io.reactivex.ObservableSource<*>, kind: Int): io.reactivex.Observable<Any> {
    val upstream = io.reactivex.Observable.wrap(source as io.reactivex.ObservableSource<Any>)
    return when (kind) {
        2 -> upstream.skip(1)
        3 -> upstream.take(1)
        else -> upstream
    }
}

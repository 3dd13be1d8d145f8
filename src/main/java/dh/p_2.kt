// Restored short name of an RxJava 2 Observable operator class (io.reactivex.internal.operators.observable), used here only as a type.
package dh

typealias p_2<T> = io.reactivex.Observable<T>

/**
 * Drops each value of [source] whose key ([keySelector]) equals the previous value's key as
 * [comparer] compares them ([kind] 0).
 */
@Suppress("UNCHECKED_CAST")
fun p_2(source: io.reactivex.ObservableSource<*>, keySelector: Any, comparer: Any, kind: Int): io.reactivex.Observable<Any> =
    DistinctObservable(
        source,
        keySelector as io.reactivex.functions.Function<in Any, *>,
        comparer as io.reactivex.functions.BiPredicate<in Any?, in Any?>,
        kind)

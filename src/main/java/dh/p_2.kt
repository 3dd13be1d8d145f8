// Restored short name of an RxJava 2 Observable operator class (io.reactivex.internal.operators.observable), used here only as a type.
package dh

typealias p_2<T> = io.reactivex.Observable<T>

// Restored short name of RxJava 2's Observable emitter (the emitter of Observable.create), used here as a type.
package dh

typealias i<T> = io.reactivex.ObservableEmitter<T>

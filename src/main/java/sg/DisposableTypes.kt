// Restored short names of RxJava 2 disposable types, as the sources use them.
package sg

typealias a_2 = io.reactivex.disposables.CompositeDisposable
typealias DisposableBag = io.reactivex.disposables.CompositeDisposable

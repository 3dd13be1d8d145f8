package disposables

/** RxJava 2's Disposable, under the package some restored files name. */
typealias Disposable = io.reactivex.disposables.Disposable

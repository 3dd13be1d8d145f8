package disposal

/** RxJava 2's helper for disposables held in atomic references. */
typealias DisposableHelper = io.reactivex.internal.disposables.DisposableHelper

package sg

/** RxJava 2's CompositeDisposable, under the name some screens use. */
typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable

/**
 * A new, empty container of disposables; [kind] is the number of the merged class the restored
 * callers name and picks nothing.
 */
@Suppress("FunctionName")
fun DisposableContainer(@Suppress("UNUSED_PARAMETER") kind: Int): io.reactivex.disposables.CompositeDisposable =
    io.reactivex.disposables.CompositeDisposable()

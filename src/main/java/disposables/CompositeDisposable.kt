package disposables

/**
 * A new, empty container of disposables; [kind] is the number of the merged class the restored
 * callers name and picks nothing.
 */
@Suppress("FunctionName")
fun CompositeDisposable(@Suppress("UNUSED_PARAMETER") kind: Int): io.reactivex.disposables.CompositeDisposable =
    io.reactivex.disposables.CompositeDisposable()

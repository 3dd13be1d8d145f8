package app.disposables

/** A registration that can be undone once; [cancel] undoes it. */
fun interface Disposable {
    fun cancel()
}

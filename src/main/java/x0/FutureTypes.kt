package x0

/** The completer that completes a future built from a [j_2] resolver. */
typealias i<T> = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<T>

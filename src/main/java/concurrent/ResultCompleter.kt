package concurrent

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Completes a callback-backed future. */
typealias ResultCompleter = CallbackToFutureAdapter.Completer<Any?>

/** Attaches the completer of a callback-backed future. */
typealias FutureResolver = CallbackToFutureAdapter.Resolver<Any?>

package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/** The completer of a callback-to-future adapter: it sets the future's result, error or cancellation. */
typealias Completer = CallbackToFutureAdapter.Completer<Any?>

/** Takes a future's [Completer] when the future is made; returns a tag that names the future. */
interface Resolver : CallbackToFutureAdapter.Resolver<Any?> {
    fun setResult(completer: Completer): Any

    override fun attachCompleter(completer: Completer): Any = setResult(completer)
}

package app.navigation

import java.util.concurrent.Callable

/**
 * Supplies [error] to a stream that fails with it (Observable.error); [kind] tells the call sites
 * apart (0 and 1, the two error cases of the login stream functions).
 */
class ErrorSupplier(val kind: Int, private val error: Throwable) : Callable<Throwable> {
    override fun call(): Throwable = error
}

// Restored short name of RxJava 2's plugin error hook, as the sources use it.
package app.support

import io.reactivex.plugins.RxJavaPlugins

object ye_2 {

    /** Reports [error], which no observer can receive any more, to the global error handler. */
    @JvmStatic
    fun b(error: Throwable) = RxJavaPlugins.onError(error)
}

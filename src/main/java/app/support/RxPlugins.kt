package app.support

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * RxJava's global error hook: errors that no subscriber can take (an emitter already disposed, an
 * error after completion) go to [errorHandler]. NorteVanApplication installs it when its class
 * loads.
 */
object RxPlugins {

    var errorHandler: Consumer<in Throwable>?
        get() = RxJavaPlugins.getErrorHandler()
        set(value) = RxJavaPlugins.setErrorHandler(value)

    /** Hands [error] to the installed handler (RxJava prints it and rethrows it when none is set). */
    @JvmStatic
    fun onError(error: Throwable) = RxJavaPlugins.onError(error)
}

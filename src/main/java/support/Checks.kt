package support

import android.os.Looper
import android.util.Log
import io.reactivex.plugins.RxJavaPlugins

/** Fails unless the caller runs on the main thread. */
object Threads {

    @JvmStatic
    fun checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Not in applications main thread" }
    }
}

/** The transport's error log. */
object TransportLogging {

    @JvmStatic
    fun error(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }

    /** Logs [format] with [arg] filled in, when debug logging is on for [tag]. */
    @JvmStatic
    fun debug(tag: String, format: String, arg: Any?) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, String.format(format, arg))
    }
}

/** Errors that have no one left to receive them go to RxJava's global error handler. */
object ErrorHandler {

    @JvmStatic
    fun onError(error: Throwable) {
        RxJavaPlugins.onError(error)
    }
}

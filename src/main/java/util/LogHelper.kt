package util

import android.util.Log

/** Logging to the platform log. */
object LogHelper {

    /** Logs [message] and [throwable] under [tag] as an error. */
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}

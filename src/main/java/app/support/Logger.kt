package app.support

import com.talsatro.nortevan.util.LogLevel
import io.reactivex.Observable

/** Writes lines to the Android log under the app's tag. */
object Logger {
    private const val TAG = "NorteVan"

    fun log(message: String, level: LogLevel = LogLevel.DEBUG, tag: String = TAG) {
        common.log(message, level, tag)
    }

    /** Logs [value] after its [label], e.g. "appEventS next: Refresh". */
    fun log(value: Any?, level: LogLevel, label: String, tag: String = TAG) {
        common.log("$label: $value", level, tag)
    }

    fun error(message: String) = log(message, LogLevel.ERROR)
}

/** Writes [message] to the Android log. */
fun log(message: String, level: LogLevel = LogLevel.DEBUG) = Logger.log(message, level)

/** Logs every item, error and completion of this stream after [name], passing them on unchanged. */
fun <T : Any> Observable<T>.log(name: String): Observable<T> =
    doOnNext { Logger.log(it, LogLevel.DEBUG, "$name next") }
        .doOnError { Logger.log(it, LogLevel.ERROR, "$name error") }
        .doOnComplete { Logger.log("$name complete") }

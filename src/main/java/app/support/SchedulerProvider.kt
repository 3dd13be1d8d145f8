package app.support

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Executors for callbacks of platform APIs that take one (camera surfaces ...). */
object SchedulerProvider {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs each task on the main thread. */
    fun main(): Executor = Executor { mainHandler.post(it) }
}

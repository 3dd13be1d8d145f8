package app.callbacks

/** A callback that runs [callback] when it runs; [kind] names the place that made it. */
class ReminderCallback(val kind: Int, private val callback: () -> Any?) : Runnable {
    override fun run() {
        callback()
    }
}

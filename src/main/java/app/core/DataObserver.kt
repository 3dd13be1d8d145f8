package app.core

/** Receives the values of a stream, and its error. */
interface DataObserver {
    fun onNewData(value: Any?)

    fun onError(throwable: Throwable)
}

package app.errors

/** Told of an error that a screen cannot handle itself. */
interface ErrorListener {
    fun onError(error: Throwable)
}

package state

/** The outcome of loading something for the app: a value, nothing, or an error. */
sealed class LoadState

/** Done, with no value. */
object Completed : LoadState()

/** Loaded [value]. */
data class Success<out T>(val value: T) : LoadState()

/** Nothing stored. */
object Missing : LoadState()

/** The server refused the session; [error] says why. */
data class Unauthorized(val error: Throwable) : LoadState() {
    fun reason(): Throwable = error
}

/** Failed with [error]. */
data class Failure(val error: Throwable) : LoadState()

/**
 * A failure as the screens show it: the error's [message], the error, and the server's error
 * [code] when there is one.
 */
data class AppError(val message: String?, val error: Throwable, val code: String?) : LoadState() {

    /** A failure with a fixed [code]. */
    constructor(code: Int, error: Throwable) : this(error.message, error, code.toString())
}

/** Builds results from errors. */
object Results {

    /** The result of [error]: an [AppError] carrying its message. */
    fun fromError(error: Throwable): AppError = AppError(error.message, error, null)
}

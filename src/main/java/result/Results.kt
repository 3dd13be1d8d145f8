package result

/**
 * A call that answered with nothing to show. An answer with no item reaches the stream as a
 * NoSuchElementException, so that error stands for this result rather than for a failure.
 */
object EmptyResult {

    /** This result for an empty answer, else the failure to show for [error]. */
    @JvmStatic
    fun fromError(error: Throwable): Any =
        if (isError(error)) app.result.ErrorResult(error.message, error) else this

    /** Whether [error] is a real failure, not an answer that had nothing in it. */
    @JvmStatic
    fun isError(error: Throwable): Boolean = error !is NoSuchElementException
}

/** No call was made, so there is no result. */
object NoneResult

/** An action that changes nothing: the completion value of calls run only for their effect. */
object NoOpAction

/** A failure to show, as its [message]; an empty message shows nothing. */
data class ErrorMessage(val message: String)

package result

/** A call that answered with nothing to show. */
object EmptyResult

/** No call was made, so there is no result. */
object NoneResult

/** An action that changes nothing: the completion value of calls run only for their effect. */
object NoOpAction

/** A failure to show, as its [message]; an empty message shows nothing. */
data class ErrorMessage(val message: String)

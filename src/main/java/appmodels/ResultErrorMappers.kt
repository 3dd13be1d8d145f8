package appmodels

import app.result.ErrorResult
import com.talsatro.nortevan.appresult.FetchDataResult
import states.Failure

/**
 * The error to show for a failed request of an app model, or null when there is none to show: a
 * failed load becomes an ErrorResult with its error's message, a failed request is shown as it is.
 */
object ResultErrorMappers {

    /** A failed contract purchase. */
    val contract: (Any) -> Any? = ::toError

    /** A failed fetch of the personal trainings. */
    val personalTrainings: (Any) -> Any? = ::toError

    private fun toError(failure: Any): Any? = when (failure) {
        is Failure -> ErrorResult(failure.error.message, failure.error)
        is FetchDataResult.Failure<*> -> failure
        else -> null
    }
}

package app.errors

import app.result.ErrorResult
import com.talsatro.nortevan.entitiesendpoint.utils.getCode

/** Turns the errors of calls into the results the screens read. */
object ErrorResults {

    /**
     * The result of the failed call [cause]: its message, the error itself and its code.
     * [error] is the value the caller checked, named [name] in the message when it is missing.
     */
    @JvmStatic
    fun fromThrowable(error: Throwable?, name: String, cause: Throwable): ErrorResult {
        if (error == null) throw NullPointerException("Parameter specified as non-null is null: $name")
        return ErrorResult(cause.message, cause, cause.getCode())
    }
}

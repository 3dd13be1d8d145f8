package util

import com.talsatro.nortevan.appresult.FetchDataResult

/** The error results of the mappers, called as `Errors.failure(...)`. */
object Errors {

    /** The failed result of [error]; see app.common.wrapError. */
    @JvmStatic
    fun failure(error: Throwable?, name: String, cause: Throwable?): FetchDataResult.Failure<Nothing> =
        app.common.wrapError(error, name, cause)
}

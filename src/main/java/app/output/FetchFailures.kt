package app.output

import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.repo.getCode

/** A failed fetch, whatever the type of the value it would have given. */
typealias AnyFetchFailure = FetchDataResult.Failure<*>

/** Whether the user is told about the failure: every failure is an error to show. */
val FetchDataResult.Failure<*>.shouldBeReportedToUser: Boolean
    get() = isError()

/** The failure of a request that ended with [error], as the repository builds it: retryable. */
fun fetchFailure(error: Throwable): FetchDataResult.Failure<Nothing> =
    FetchDataResult.Failure(error.message, error, error.getCode(), true)

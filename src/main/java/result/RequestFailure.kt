package result

/** A request or lookup that failed: the app's fetch results are [FetchDataResult]s, and readers pick the failures out with `ofType` and read `message`, `cause` and `code`. */
typealias RequestFailure = com.talsatro.nortevan.appresult.FetchDataResult.Failure<*>

/** A request that ended in [error], as the failure result its readers filter for. */
fun RequestFailure(error: Throwable): com.talsatro.nortevan.appresult.FetchDataResult<Nothing> =
    com.talsatro.nortevan.appresult.FetchDataResult.Failure(error.message, error, null, true)

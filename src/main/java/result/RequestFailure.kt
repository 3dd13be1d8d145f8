package result

/**
 * A request or lookup that failed: the app's fetch results are [FetchDataResult]s, and readers pick the failures out
 * with `ofType` and read `message`, `cause` and `code`; `RequestFailure(error)` builds one from an error.
 */
typealias RequestFailure = com.talsatro.nortevan.appresult.FetchDataResult.Failure<*>

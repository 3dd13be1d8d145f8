package fetch

/** A lookup in the local data that found its row; the fetch flows read it under this package. */
typealias ClubHolder = app.result.ClubHolder

/** A fetch that failed: the fetch readers pick the failures of a fetch's results out by type. */
typealias Failure2 = com.talsatro.nortevan.appresult.FetchDataResult.Failure<*>

/** What a fetch stream emits: one of the results the readers sort with `ofType`. */
typealias FetchResult = app.result.AuthFailure

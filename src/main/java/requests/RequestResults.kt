package requests

/** A request that answered with its value. */
typealias Success<T> = com.talsatro.nortevan.appresult.FetchDataResult.Success<T>

/** A request that failed. */
typealias Failure<T> = com.talsatro.nortevan.appresult.FetchDataResult.Failure<T>

/** A request that answered with nothing to show. */
typealias Empty = result.EmptyResult

package app.flow

/** A call that answered with [FetchDataResult.Success.value], as the flows read it. */
typealias ActionResult<T> = com.talsatro.nortevan.appresult.FetchDataResult.Success<T>

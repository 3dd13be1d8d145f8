package result

/** A request or lookup that gave its value: the app's fetch results are [FetchDataResult]s, and readers pick these out with `ofType` or a cast and read `value`. */
typealias LoadedData = com.talsatro.nortevan.appresult.FetchDataResult.Success<*>

package results

/** A finished connection of a tracking service (its id as the value): its details open. Readers pick these out with `ofType`. */
typealias Redirect = com.talsatro.nortevan.appresult.FetchDataResult.Success<*>

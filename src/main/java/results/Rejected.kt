package results

/** A check-in the club refused (or a call that failed): readers pick it out of the check-in results with `ofType`. */
typealias Rejected = com.talsatro.nortevan.appresult.FetchDataResult.Failure<*>

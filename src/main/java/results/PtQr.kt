package results

/** A booking whose request failed: the app's fetch results are [com.talsatro.nortevan.appresult.FetchDataResult]s, and readers pick the failures out with `is` and read `message`, `cause` and `code`. */
typealias PtQr = com.talsatro.nortevan.appresult.FetchDataResult.Failure<*>

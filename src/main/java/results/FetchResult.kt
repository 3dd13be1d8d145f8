package results

/** What one kind of DataRepo fetch gives back for each request: the data lands in the database, so the result carries only success or failure. */
typealias FetchResult = com.talsatro.nortevan.appresult.FetchDataResult<Unit>

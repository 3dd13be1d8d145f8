package result

/** What a personal-training booking or cancellation request gives back: the booking's id, or a failure. */
typealias RequestResult = com.talsatro.nortevan.appresult.FetchDataResult<Long>

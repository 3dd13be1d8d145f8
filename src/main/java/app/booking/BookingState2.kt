package app.booking

/** The result of one fetch that the result mappers turn into Unit, as the fetchers produce it. */
typealias BookingState2 = com.talsatro.nortevan.appresult.FetchDataResult<*>

package app.results

/** The result of a booking request: its value, or a failure. */
typealias BookingState2<T> = com.talsatro.nortevan.appresult.FetchDataResult<T>

package g5

/** The result of one fetch or booking request: a success with its value, or a failure. */
typealias BookingState2 = com.talsatro.nortevan.appresult.FetchDataResult<*>

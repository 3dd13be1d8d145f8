package g5

/** The result of a failed personal-training booking or cancellation, as [BookingError] makes it. */
typealias BookingError = com.talsatro.nortevan.appresult.FetchDataResult<Nothing>

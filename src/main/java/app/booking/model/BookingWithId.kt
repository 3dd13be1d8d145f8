package app.booking.model

/** A booking request that succeeded: its value is the server's booking info. */
typealias BookingWithId = com.talsatro.nortevan.appresult.FetchDataResult.Success<*>

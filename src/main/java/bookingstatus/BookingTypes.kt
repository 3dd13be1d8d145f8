package bookingstatus

/** The state of a class booking request. */
typealias BookingState = app.booking.state.BookingState

/** A booking request that answered, with what it returned as `value`. */
typealias BookingWithId<T> = com.talsatro.nortevan.appresult.FetchDataResult.Success<T>

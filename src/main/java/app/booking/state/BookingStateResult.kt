package app.booking.state

/**
 * The result of a booking request, as kept in a [Summary]: the server's result (a booked class,
 * a status or a failure), as the fetchers produce results.
 */
typealias BookingState = com.talsatro.nortevan.appresult.FetchDataResult<*>

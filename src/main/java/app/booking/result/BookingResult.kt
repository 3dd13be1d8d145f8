package app.booking.result

/** A booking request that gave its value; see [results.BookingResult]. */
typealias BookingResult = results.BookingResult

package state

/** Where a booking flow stands; the same type as [g5.BookingState2], which the fetchers return. */
typealias BookingState2 = g5.BookingState2

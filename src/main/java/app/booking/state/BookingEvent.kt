package app.booking.state

/** What the booking dialog answers: confirmed or not (a start, though a BookingAction too, is none). */
typealias BookingEvent = BookingAction

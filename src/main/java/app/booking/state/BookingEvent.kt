package app.booking.state

/** What the booking dialog sends: its actions (start, confirm, dismiss ...). */
typealias BookingEvent = BookingAction

package app.booking.state

/** What the booking state gives for a booking action that starts nothing: the no-membership notice. */
typealias Empty = NoMembership

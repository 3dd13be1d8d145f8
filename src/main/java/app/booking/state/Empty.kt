package app.booking.state

/** What a booking step emits when it ran only for its side effect. */
object Empty

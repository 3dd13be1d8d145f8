package app.booking

/** A booked training row of the bookings list, under the name the bookings view uses. */
typealias TrainingItem = BookedTorreRexItem

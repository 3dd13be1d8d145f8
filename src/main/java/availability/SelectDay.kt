package availability

/** A day picked in the trainer's availability calendar. */
typealias SelectDay = app.availability.SelectDay

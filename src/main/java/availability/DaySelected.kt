package availability

/** A day picked in the trainer's availability (the calendar or the slots list). */
typealias DaySelected = app.availability.DateSelected

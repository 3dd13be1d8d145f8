package app.booking

/** The trainers list is to open, to book a personal training. */
object OpenTrainers

/** The booked personal trainings are to reload. */
object Refresh

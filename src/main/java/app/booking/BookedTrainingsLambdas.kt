package app.booking

/**
 * The booked personal trainings' mappings: the merged mapper whose cases 0 (the day of a time
 * tick), 1 (the kind of a cancellation state), 2 (refresh the trainings) and 3 (open the trainers)
 * the model uses.
 */
typealias BookedTrainingsLambdas = EventMapper

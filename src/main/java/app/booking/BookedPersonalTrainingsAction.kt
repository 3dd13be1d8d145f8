package app.booking

/**
 * The owner that the booked personal trainings model's function reference names (as the
 * compiler names the class that declares a top-level function).
 */
class BookedPersonalTrainingsAction private constructor()

package app.bookings.rx

/** What the booked-trainings flows take in and give out (see BookedTrainingsFlows.combine). */
sealed class TrainingsEvent {
    /** A batch of trainings from the data source. */
    data class NewData(val trainings: List<Any>) : TrainingsEvent()

    /** How many trainings are known. */
    data class Count(val count: Int) : TrainingsEvent()

    /** A booking or its stop was cancelled. */
    data class OfCancellation(val cancellation: Any?) : TrainingsEvent()

    /** A booking, paired with the trainings known when it came. */
    data class AfterBooking(val booking: Any) : TrainingsEvent()

    /** A cancel request, as it came. */
    data class Cancel(val request: Any?) : TrainingsEvent()

    /** Asks for the trainings to be loaded again. */
    object Refresh : TrainingsEvent()

    /** A load of the trainings, at most every five minutes. */
    object Reload : TrainingsEvent()

    /** Clears what is known. */
    object Reset : TrainingsEvent()

    /** A booking was stopped. */
    object Stop : TrainingsEvent()
}

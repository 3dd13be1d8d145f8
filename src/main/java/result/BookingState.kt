package result

/**
 * The outcome of a booking request: [SucceededBookingState] with what the server returned, or
 * [FailedBookingState] with the value the request was for (the booking id when cancelling).
 */
sealed class BookingState<out T> {
    abstract val value: T?
}

data class SucceededBookingState<out T>(override val value: T) : BookingState<T>()

data class FailedBookingState<out T>(override val value: T?, val error: Throwable? = null) : BookingState<T>()

package states

/**
 * The state of a repository fetch or of a request the user started: [Loading] / [Loaded] for
 * fetches, [InProgress] / [Success] for requests, and [Failure] or [FailureWithData] (a failure
 * that keeps the data loaded before it) for both.
 */
sealed class LoadingState

object Loading : LoadingState()

data class Loaded<out T>(val data: T) : LoadingState()

object InProgress : LoadingState()

data class Success<out T>(val data: T) : LoadingState()

/** A booking request that succeeded: the outcome the booking flows read (result.BookingState). */
typealias Completed<T> = result.SucceededBookingState<T>

data class Failure(val error: Throwable) : LoadingState()

data class FailureWithData<out T>(val error: Throwable, val data: T) : LoadingState()

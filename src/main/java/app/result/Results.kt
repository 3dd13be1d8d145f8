package app.result

import com.talsatro.nortevan.appresult.FetchDataResult

/** A call that answered with nothing to show. */
typealias EmptyResult = result.EmptyResult

/** No call was made, so there is no result. */
typealias NoneResult = result.NoneResult

/** A successful fetch, read through its value. */
typealias Success<T> = FetchDataResult.Success<T>

/** A call that failed with [throwable]. */
data class Failure(val throwable: Throwable) : AuthFailure()

/** A failed call kept as its error, to show or log. */
data class ThrowableResult(val throwable: Throwable) : AuthFailure()

/** A failure whose input could not be read; carries the error. */
data class EmptyInput2(val throwable: Throwable) : AuthFailure()

/** A call that found nothing for its [request]; the request is kept so it can be sent again. */
data class EmptyInput(val request: Any?) : AuthFailure()

/** A fetch that returned its value, read as `data`. */
typealias DataResult<T> = FetchDataResult.Success<T>

/** A fetch that returned a list, as `value`. */
typealias ListResult<T> = FetchDataResult.Success<T>

/** A booking call that answered, with what it returned as `value` (read bare, cast by the reader). */
typealias BookingWithId = FetchDataResult.Success<*>

/** A completed update; [INSTANCE] is the plain one, with no value. */
data class SuccessResult(val value: Any?) {
    companion object {
        @JvmField
        val INSTANCE = SuccessResult(Unit)
    }
}

/** Nothing running and nothing loaded yet. */
object IdleState

/** A lookup that found no result. */
object NoResult

/** A second kind of failure that the readers only test by type. */
object Failure2

/** The booking was cancelled. */
object BookingCancelled

/** A booking state that the readers only test by type. */
object BookingState2

/** The state of one call, as the readers receive it. */
interface ResultState

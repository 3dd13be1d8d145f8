package g5

import com.talsatro.nortevan.appresult.FetchDataResult

/**
 * The failure of a personal-training booking or cancellation request: the error's [message],
 * the error, the server's error [code] and whether trying again may succeed. [bookingId] is the
 * booking that was to be cancelled (null for a booking); the failure result has no field for it,
 * so it is not carried on.
 */
@Suppress("UNUSED_PARAMETER")
fun BookingError(
    message: String?,
    error: Throwable?,
    code: String?,
    retryable: Boolean,
    bookingId: Any?,
): FetchDataResult<Nothing> = FetchDataResult.Failure(message, error, code, retryable)

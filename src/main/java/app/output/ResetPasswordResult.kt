package app.output

import app.result.BookingCancelled
import app.result.Failure2
import com.talsatro.nortevan.data.EmptyResponse
import io.reactivex.Single

/** The call that asks the server to send a password reset e-mail to an address. */
typealias ResetPasswordEndpoint = (String) -> Single<EmptyResponse>

/**
 * The outcome of a password reset request, as the change-password effects read it: a sent e-mail
 * opens the banner (BookingCancelled), a failed call becomes Failure2 (the network command).
 */
object ResetPasswordResult {
    @JvmStatic
    fun lift(response: EmptyResponse): Any = BookingCancelled

    @JvmStatic
    fun fromError(error: Throwable): Any = Failure2
}

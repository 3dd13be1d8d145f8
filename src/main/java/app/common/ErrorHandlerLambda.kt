package app.common

import app.result.ErrorResult
import com.talsatro.nortevan.entitiesendpoint.utils.getCode

/**
 * The error step of a payment call: the failure becomes an ErrorResult, in the item type of the
 * stream it ends ([R]). [kind] tells the call sites apart.
 */
class ErrorHandlerLambda<R>(val kind: Int) : io.reactivex.functions.Function<Throwable, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Throwable): R = ErrorResult(t.message, t, t.getCode()) as R
}

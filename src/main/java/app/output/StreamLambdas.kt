package app.output

import android.content.ContextWrapper
import app.navigation.CurrentActivityHolder
import app.result.ActionResult
import app.result.ErrorResult
import app.result.SuccessResult
import app.wiring.AppProviders
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.GeneratePaymentLinkResponse
import com.talsatro.nortevan.data.ProductPaymentLink
import com.talsatro.nortevan.entitiesendpoint.requests.GeneratePaymentLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateProductsPaymentLinkParams
import com.talsatro.nortevan.entitiesendpoint.utils.getCode
import java.util.concurrent.Callable

/*
 * The small steps that the call flows of this package hand to their streams: the map step that
 * turns a call's answer into its result, the error step that turns a failed call into an
 * ErrorResult, and the step that gives a finished Completable its value.
 */

/** A failed call as the result the screens show: its message, the error and the API code. */
internal fun errorResultOf(error: Throwable): ErrorResult =
    ErrorResult(error.message, error, error.getCode())

/** The result of a call that needs a logged-in account when there is none. */
internal fun notLoggedResult(): ErrorResult {
    AppProviders.ensureInitialized()
    // Prefer the current activity, fall back to the application context
    val context: ContextWrapper = CurrentActivityHolder.currentActivity
        ?: AppProviders.provideApplication.application
    return ErrorResult(context.getString(R.string.android_error_not_logged))
}

/** Hands [function] to a stream's map step; [kind] only tells the steps apart. */
class StepMapper(val function: (Any?) -> Any?, val kind: Int) : io.reactivex.functions.Function<Any, Any> {
    override fun apply(t: Any): Any = function(t) as Any
}

/** [function] as a map or error step of a stream (an EventMapper with a function to run). */
fun EventMapper(function: (Any?) -> Any?, kind: Int): io.reactivex.functions.Function<Any, Any> =
    StepMapper(function, kind)

typealias PaymentResultMapper = StepMapper
typealias PollingMapper = StepMapper
typealias StatusMapper = StepMapper
typealias RetryMapper = StepMapper
typealias ResultMapper = StepMapper
typealias TokenResultMapper = StepMapper
typealias TokenCheckMapper = StepMapper
typealias BookingMapper = StepMapper
typealias ResponseMapperAdapter = StepMapper

/**
 * The error step of a call: the failure becomes an ErrorResult. It takes the item type of the
 * stream it ends ([R]); the ErrorResult stands in that stream like its other results.
 */
open class ErrorStep<R>(val kind: Int) : io.reactivex.functions.Function<Throwable, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Throwable): R = errorResultOf(t) as R
}

class ErrorLambdas<R>(kind: Int) : ErrorStep<R>(kind)
class ResultLambdas<R>(kind: Int) : ErrorStep<R>(kind)
class RetryErrorLambdas<R>(kind: Int) : ErrorStep<R>(kind)
class PaymentErrorLambda<R>(kind: Int) : ErrorStep<R>(kind)
class ErrorMapperLambda<R>(kind: Int) : ErrorStep<R>(kind)
class ErrorResultLambda<R>(kind: Int) : ErrorStep<R>(kind)
class ErrorResultMapper<R>(kind: Int) : ErrorStep<R>(kind)

/** The value of a Completable that finished: a completed update. */
class CompletableLambdas(val kind: Int) : Callable<Any> {
    override fun call(): Any = SuccessResult.INSTANCE
}

/** The value of a settings write that finished: Unit, which the next step maps to its result. */
class CompletionValueLambda(val kind: Int) : Callable<Any> {
    override fun call(): Any = Unit
}

/** The answers of the account calls (log in, register, e-mail and lookups) and their failures. */
class AuthLambdas(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The error steps of the register, login and lookup calls.
        2, 5, 7 -> errorResultOf(p1 as Throwable)
        // The call answered: its answer is the result.
        else -> ActionResult(p1)
    }
}

/** The answer of the token call. */
class TokenLambdas(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = ActionResult(p1)
}

/** The answer of the booking call. */
class BookingLambdas(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = ActionResult(p1)
}

/** The answer of the token check. */
class TokenCheckLambdas(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = ActionResult(p1)
}

/** The answer of the integration connect calls. */
class ResponseMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = ActionResult(p1)
}

/**
 * The steps of the timed lookups: with no token the one-second timer ends in the not-logged
 * result (kinds 12, 27, 22); with a token the lookup's answer is the result.
 */
open class LookupStep(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        12, 22, 27 -> notLoggedResult()
        else -> ActionResult(p1)
    }
}

class PollingLambdas(kind: Int) : LookupStep(kind)
class StatusLambdas(kind: Int) : LookupStep(kind)
class RetryLambdas(kind: Int) : LookupStep(kind)

/** With no account, the payment timer ends in the not-logged result. */
class DelayedResultLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = notLoggedResult()
}

/** A settings write finished (kind 0), or the token lookup answered (kind 26). */
class ResultLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> SuccessResult(p1)
        else -> ActionResult(p1)
    }
}

/** The payment link of a product purchase, for the first product of [call]. */
class ProductsPaymentLambda(val kind: Int, val call: GenerateProductsPaymentLinkParams) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val response = p1 as GeneratePaymentLinkResponse
        return ActionResult(ProductPaymentLink(response.url, response.paymentId, call.products.keys.first().toLong()))
    }
}

/**
 * The new payment link of a retried payment: [call] is the request with the payment id it
 * replaces.
 */
class PaymentPairLambda(val call: Pair<*, *>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val response = p1 as GeneratePaymentLinkResponse
        val params = call.first as GeneratePaymentLinkParams
        return ActionResult(
            ProductPaymentLink(
                response.url,
                response.paymentId,
                params.products!!.keys.first().toLong(),
                call.second as String?,
            )
        )
    }
}

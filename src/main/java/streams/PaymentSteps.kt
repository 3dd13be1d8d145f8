package streams

import app.navigation.OptionalValue
import app.result.ActionResult
import app.result.ErrorResult
import app.result.Failure
import com.talsatro.nortevan.data.DbPendingOrder
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

/*
 * Steps of the payment streams (AppStreams.createPaymentState).
 */

/** The payment results as the outputs that navigation takes. */
object Mappers {
    /** A failure becomes the error to show, an answer its value; others go on as they are. */
    val TO_OUTPUT: (Any) -> Any = { result ->
        when (result) {
            is Failure -> ErrorResult(result.throwable.message, result.throwable)
            is ActionResult -> result.value ?: Unit
            else -> result
        }
    }
}

/**
 * Asks the server for a pending order's status: the request is the order paired with the latest
 * session token, and [api] is called with the token and the order's payment id on [scheduler].
 * The answer is an ActionResult of the status, or an ErrorResult. [kind] 4: the pending orders
 * of a refresh.
 */
@Suppress("UNCHECKED_CAST")
class PendingOrdersRequest(val kind: Int, private val scheduler: Scheduler, private val api: (Any?, Any?) -> Any?) :
    (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        val (order, tokenValue) = input as Pair<*, *>
        val token = (if (tokenValue is OptionalValue<*>) tokenValue.value else tokenValue)
            ?: return Single.just(ErrorResult("Not logged in"))
        val paymentId = if (order is DbPendingOrder) order.paymentId else order
        return (api(token, paymentId) as Single<Any>)
            .subscribeOn(scheduler)
            .map<Any> { ActionResult(it) }
            .onErrorReturn { ErrorResult(it.message, it) }
    }
}

/**
 * Stores a pending order through [receiver] (a bound write of the database): 0 the order made for
 * a payment page, 1 an order whose status changed. The answer is an ActionResult of the order, or
 * a Failure of the write.
 */
class ReceiverCaseFunction(private val receiver: (Any?) -> Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        val write = when (val result = receiver(input)) {
            is Completable -> result.toSingleDefault<Any>(Unit)
            is Single<*> -> result.map<Any> { it }
            else -> Single.just<Any>(result ?: Unit)
        }
        return write.map<Any> { ActionResult(input) }.onErrorReturn { Failure(it) }
    }
}

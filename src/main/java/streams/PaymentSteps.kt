package streams

import app.navigation.AccountHolder
import app.navigation.OptionalValue
import app.result.ActionResult
import app.result.ErrorResult
import app.result.Failure
import app.results.Finished
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.PendingOrder
import com.talsatro.nortevan.data.ProductPaymentStatus
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

/*
 * Steps of the payment streams (AppStreams.createPaymentState).
 */

/** The payment results as the outputs that navigation takes. */
object Mappers {
    /**
     * A failure becomes the error to show, an answer its value; others go on as they are. Each is
     * handed on as an OptionalValue, which the navigation's materializeLatest unwraps.
     */
    val TO_OUTPUT: (Any) -> Any = { result ->
        OptionalValue(
            when (result) {
                is Failure -> ErrorResult(result.throwable.message, result.throwable)
                is ActionResult -> result.value ?: Unit
                else -> result
            }
        )
    }
}

/**
 * Asks the server for a pending order's status: the request is the order (a PendingOrder) paired
 * with the latest session token (an AccountHolder), and [api] is called with the token and the
 * order's payment id on [scheduler]. The answer is an ActionResult of the order's
 * ProductPaymentStatus, or an ErrorResult. [kind] 4: the pending orders of a refresh.
 */
@Suppress("UNCHECKED_CAST")
class PendingOrdersRequest(val kind: Int, private val scheduler: Scheduler, private val api: (Any?, Any?) -> Any?) :
    (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        val (order, tokenHolder) = input as Pair<*, *>
        val token = (tokenHolder as AccountHolder).value ?: return Single.just(ErrorResult("Not logged in"))
        val paymentId = (order as PendingOrder).paymentId
        return (api(token, paymentId) as Single<Any>)
            .subscribeOn(scheduler)
            .map<Any> { ActionResult(ProductPaymentStatus(paymentId, it as PaymentStatus)) }
            .onErrorReturn { ErrorResult(it.message, it) }
    }
}

/**
 * Stores a pending order (a DbPendingOrder) through [receiver], the database's write of a list of
 * orders: 0 the order made for a payment page, 1 an order whose status changed. The answer is
 * Finished, or a Failure of the write.
 */
class ReceiverCaseFunction(private val receiver: (Any?) -> Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? =
        (receiver(listOf(input)) as Completable).toSingleDefault<Any>(Finished).onErrorReturn { Failure(it) }
}

package core

import app.output.ApiInvoker
import app.output.PaymentLinkFunction
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Server calls of the payment streams on [scheduler] through [api]: [kind] 2 asks for the payment
 * page of a contract's charges (see [PaymentLinkFunction]) and gives its one result.
 */
class SchedulerApiLambdas(val scheduler: Scheduler, val api: ApiInvoker, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(request: Any?): Any? = when (kind) {
        2 -> (PaymentLinkFunction(scheduler, api, 2)(request) as Single<Any>).toMaybe()
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}

/*
 * Builds a payment-link stream for one of three input shapes picked by index: product links, a
 * prebuilt call in a Pair, or contract charges with a contract id. Each branch first checks the
 * AccountHolder. With no account it waits one second on paymentGateway and emits a fixed result.
 * Otherwise it calls api with the account and maps the response, and onErrorReturn turns a failed
 * call into a result value.
 */
package app.output

import app.common.ErrorHandlerLambda
import app.contracts.ContractDelayLambda
import com.talsatro.nortevan.db.dao.ContractPaymentLambda
import com.talsatro.nortevan.db.unencrypted.MapperAdapter
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateContractPaymentLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.GeneratePaymentLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateProductsPaymentLinkParams

import java.util.concurrent.TimeUnit

import app.navigation.AccountHolder

class PaymentLinkFunction(
    val paymentGateway: pg.o_2,
    val api: Api,
    val index: Int
) : (Any?) -> Any? {

    override fun invoke(params: Any?): Any? {
        when (index) {
            0 -> {
                val (call, authHolder) = params as Pair<GenerateProductsPaymentLinkParams?, AccountHolder>
                return if (authHolder.isEmpty()) {
                    // Single.timer fires after one second on paymentGateway, and the map replaces
                    // that tick with the DelayedResultLambda(23) value. observeOn keeps delivery
                    // on the same scheduler.
                    val timer = io.reactivex.Single.timer(1L, TimeUnit.SECONDS, paymentGateway)
                    timer.map(PaymentResultMapper(DelayedResultLambda(23), 17)).observeOn(paymentGateway)
                } else {
                    val account = authHolder.value!!
                    // call must be non-null whenever an account is present, since call!! throws
                    // otherwise. Products go by name because the third positional parameter takes
                    // contract charge ids, as in the last branch.
                    val request = GeneratePaymentLinkParams(call!!.clubId, call.callbackUrl, products = call.products)
                    val result = api.invoke(account, request) as pg.p_2<*>
                    val mapped = result.map(PaymentResultMapper(ProductsPaymentLambda(10, call), 18))
                    mapped.onErrorReturn(PaymentErrorLambda(11))
                }
            }

            1 -> {
                val (call, accountHolder) = params as Pair<Pair<*, *>, AccountHolder>
                return if (accountHolder.isEmpty()) {
                    val timer = io.reactivex.Single.timer(1L, TimeUnit.SECONDS, paymentGateway)
                    timer.map(PaymentResultMapper(DelayedResultLambda(25), 22)).observeOn(paymentGateway)
                } else {
                    val account = accountHolder.value!!
                    // Only call.first is sent to api; the whole pair reaches PaymentPairLambda to
                    // build the result.
                    val result = api.invoke(account, call.first) as pg.p_2<*>
                    val mapped = result.map(PaymentResultMapper(PaymentPairLambda(call, 0), 23))
                    mapped.onErrorReturn(PaymentErrorLambda(15))
                }
            }

            else -> {
                // Index 2 and any other index land here; contractId travels with the call into
                // ContractPaymentLambda.
                val (call, authHolder, contractId) = params as Triple<GenerateContractPaymentLinkParams, AccountHolder, Long>
                return if (authHolder.isEmpty()) {
                    val timer = io.reactivex.Single.timer(1L, TimeUnit.SECONDS, paymentGateway)
                    timer.map(MapperAdapter(ContractDelayLambda(20), 28)).observeOn(paymentGateway)
                } else {
                    val account = authHolder.value!!
                    val request = GeneratePaymentLinkParams(call.clubId, call.callbackUrl, call.contractChargesIds)
                    val result = api.invoke(account, request) as pg.p_2<*>
                    val mapped = result.map(MapperAdapter(ContractPaymentLambda(8, call, contractId), 29))
                    mapped.onErrorReturn(ErrorHandlerLambda(4))
                }
            }
        }
    }
}

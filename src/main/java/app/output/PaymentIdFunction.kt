/*
 * Calls the captured function with a payment id and turns its pg.a_2 result into a single via
 * toSingle with CompletionValueLambda(0). Index 0 takes the id directly as a String; any other
 * index reads it from a ProductStatus holding a ProductPaymentStatus.
 */
package app.output

import app.results.ProductStatus
import com.talsatro.nortevan.data.ProductPaymentStatus

class PaymentIdFunction(val index: Int, val function: CapturedFunction) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (index) {
            0 -> {
                val completable = function.invoke(input as String) as pg.a_2
                return completable.toSingle(CompletionValueLambda(0))
            }

            else -> {
                val paymentId = ((input as ProductStatus).value as ProductPaymentStatus).paymentId
                val completable = function.invoke(paymentId) as pg.a_2
                return completable.toSingle(CompletionValueLambda(0))
            }
        }
    }
}

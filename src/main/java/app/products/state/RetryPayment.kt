/*
 * Action pairing a product with a payment id, mapped by EventMapper kind 18.
 */
package app.products.state

data class RetryPayment(val productId: Long, val paymentId: String) : Action()

/*
 * Action naming the payment to dismiss, mapped by EventMapper kind 15.
 */
package app.products.state

data class DismissPayment(val paymentId: String) : Action()

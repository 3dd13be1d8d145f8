package app.profile.products.bought

/** Retry of the failed payment [paymentId] of the bought product [productId]. */
data class RetryPaymentClicked(val productId: Long, val paymentId: String)

/** Dismissal of a failed payment; [productId] is the id of the payment to dismiss. */
data class DismissPaymentClicked(val productId: String)

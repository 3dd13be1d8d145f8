package com.talsatro.nortevan.data

/**
 * A payment link for the product [productId]; [previousPaymentId] is the payment it replaces, if
 * any.
 */
data class ProductPaymentLink(
    val paymentLink: String,
    val paymentId: String,
    val productId: Long,
    val previousPaymentId: String? = null,
)

/** The status of the product payment [paymentId]. */
data class ProductPaymentStatus(val paymentId: String, val paymentStatus: PaymentStatus)

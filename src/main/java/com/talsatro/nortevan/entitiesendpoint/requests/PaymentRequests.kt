package com.talsatro.nortevan.entitiesendpoint.requests

/**
 * The body of a payment-link request: either the contract charges to pay or the products to buy
 * (product id as text to quantity), in the club [clubId]; the payment page returns to
 * [callbackUrl].
 */
data class GeneratePaymentLinkParams(
    val clubId: Long,
    val callbackUrl: String,
    val contractChargesIds: List<Long>? = null,
    val products: Map<String, Int>? = null,
)

/** What the products screen asks to pay: product id as text to quantity. */
data class GenerateProductsPaymentLinkParams(
    val clubId: Long,
    val callbackUrl: String,
    val products: Map<String, Int>,
)

/** What the contract screen asks to pay: the ids of the contract's unpaid charges. */
data class GenerateContractPaymentLinkParams(
    val clubId: Long,
    val callbackUrl: String,
    val contractChargesIds: List<Long>,
)

/** Asks for the link of the page where a new contract is bought in the club [clubId]. */
data class GenerateCreateContractLinkParams(
    val clubId: Long,
    val callbackUrl: String,
)

/** Asks for the member's discounted prices of the products [productIds] in the club [clubId]. */
data class DiscountedProductPriceParams(
    val productIds: List<Long>,
    val clubId: Long,
)

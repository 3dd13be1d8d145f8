package com.talsatro.nortevan.entitiesendpoint.responses

import com.talsatro.nortevan.data.PaymentStatus

/** The URL of the club's online join page. */
data class OnlineJoinGoApiDto(
    val url: String,
)

/** The state of one payment. */
data class PaymentStatusGoApiDto(
    val status: PaymentStatus,
)

/**
 * The body of a refused call: [code] is the server's error code (the keys of API_ERRORS, e.g.
 * "InvalidLoginOrPassword"), [message] a text for logs.
 */
data class ErrorGoApiDto(
    val code: String?,
    val message: String?,
)

package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

/** Stored by ordinal through RoomConverters, so new entries go at the end. */
enum class PaymentStatus {
    Unknown,
    ToPay,
    NothingToPay,
    InProgress,
    Succeed,
    SucceedConfirmed,
    Failed,
}

/** A product payment started in the app whose outcome is not known yet. */
@Entity
data class DbPendingOrder(
    @PrimaryKey val paymentId: String,
    val productId: Long,
    val status: PaymentStatus,
    val orderDate: Instant,
    val companyId: Long,
    val error: String?,
)

/** Earlier name of [DbPendingOrder], kept for the code that still uses it. */
typealias DbPendingPurchase = DbPendingOrder

/** A pending order joined with its product's name. */
data class PendingOrder(
    val productId: Long,
    val name: String,
    val orderDate: Instant,
    val status: PaymentStatus,
    val paymentId: String,
    val error: String?,
)

data class GeneratePaymentLinkResponse(
    val url: String,
    val paymentId: String,
)

/** A payment link for the charges [chargesIds] of the contract [contractId]. */
data class ContractPaymentLink(
    val url: String,
    val paymentId: String,
    val chargesIds: List<Long>,
    val contractId: Long?,
)

data class ContractPaymentStatus(
    val paymentId: String,
    val paymentStatus: PaymentStatus,
    val contractId: Long?,
)

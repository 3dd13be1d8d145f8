package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal
import java.time.LocalDate

/**
 * A charge of one of the member's contracts. [toPay] is the amount as text, as the server sends it;
 * [dueDate] is stored as an epoch day and is null for a charge with no due date.
 */
@Entity
data class DbContractCharge(
    @PrimaryKey val id: Long,
    val contractId: Long,
    val type: ContractChargeType,
    val toPay: String,
    val currencyIso: String,
    val dueDate: LocalDate?,
    val paymentStatus: PaymentStatus,
)

/** A contract charge as the payment screens use it, with the amount as a number. */
data class ContractCharge(
    val id: Long,
    val contractId: Long,
    val type: ContractChargeType,
    val toPay: BigDecimal,
    val currencyIso: String,
    val dueDate: LocalDate?,
    val paymentStatus: PaymentStatus,
)

/** The sum of several charges, with the first charge's due date, status and currency. */
data class AccumulatedCharges(
    val toPay: BigDecimal,
    val dueDate: LocalDate?,
    val paymentStatus: PaymentStatus,
    val currencyIso: String?,
)

/** An amount that is not a number counts as zero. */
fun DbContractCharge.toContractCharge(): ContractCharge = ContractCharge(
    id = id,
    contractId = contractId,
    type = type,
    toPay = toPay.toBigDecimalOrNull() ?: BigDecimal.ZERO,
    currencyIso = currencyIso,
    dueDate = dueDate,
    paymentStatus = paymentStatus,
)

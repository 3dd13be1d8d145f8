/*
 * Folds a list of contract charges into one accumulated total. Amounts are summed, while the due
 * date, currency and payment status come from the first charge.
 */
@file:JvmName("ChargesSummary")

package app.contract.payment

import app.support.isZeroValue
import com.talsatro.nortevan.data.AccumulatedCharges
import com.talsatro.nortevan.data.ContractCharge
import com.talsatro.nortevan.data.PaymentStatus

fun List<ContractCharge>.toAccumulatedCharges(): AccumulatedCharges {
    val toPay = sumOf { it.toPay }
    val currencyIso = mapTo(mutableListOf(), ContractCharge::currencyIso).firstOrNull()
    // When `firstOrNull` yields null, as for an empty list, the status falls back to NothingToPay
    // if the sum passes `isZeroValue`, otherwise Unknown.
    val status = mapTo(mutableListOf(), ContractCharge::paymentStatus).firstOrNull()
        ?: if (isZeroValue(toPay)) PaymentStatus.NothingToPay else PaymentStatus.Unknown

    return AccumulatedCharges(toPay, firstOrNull()?.dueDate, status, currencyIso)
}

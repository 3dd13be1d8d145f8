package app.data.functions

import com.talsatro.nortevan.data.ContractCharge

/**
 * The charges with every charge of [contractId] to pay (the payment was started for that
 * contract); see [PaymentFlows.markChargesToPay].
 */
fun chargesOfContract(charges: Map<Long, List<ContractCharge>>, contractId: Long): Map<Long, List<ContractCharge>> =
    PaymentFlows.markChargesToPay(charges, contractId)

/**
 * The charges with those listed in their contract's payment link in progress; see
 * [PaymentFlows.markChargesInProgress]. [paymentLinks] holds the link results by contract id.
 */
@Suppress("UNCHECKED_CAST")
fun chargesWithPaymentLinks(charges: Map<Long, List<ContractCharge>>, paymentLinks: Map<Long, Any?>): Map<Long, List<ContractCharge>> =
    // The values are the payment link results that markChargesInProgress reads.
    PaymentFlows.markChargesInProgress(charges, paymentLinks as Map<Long, Nothing>)

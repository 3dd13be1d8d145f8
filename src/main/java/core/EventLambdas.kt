package core

import app.data.functions.PaymentFlows
import app.data.functions.withCurrentStatuses
import app.navigation.OptionalValue
import app.result.ActionResult
import com.talsatro.nortevan.appmodel.EXTERNAL_PAGE_CALLBACK_URL
import com.talsatro.nortevan.data.ContractCharge
import com.talsatro.nortevan.data.ContractPaymentLink
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateContractPaymentLinkParams
import java.math.BigDecimal

/**
 * The two-value steps of the payment streams: an event or value with the latest value of another
 * stream ([kind] picks the call site). Charge maps hold the charges of each contract by contract id.
 */
@Suppress("UNCHECKED_CAST")
class EventLambdas(val kind: Int) : (Any, Any) -> Any {

    override fun invoke(first: Any, second: Any): Any = when (kind) {
        // A dismissed payment leaves the contract's charges to pay again.
        14 -> PaymentFlows.markChargesToPay(second as Map<Long, List<ContractCharge>>, (first as Pair<*, *>).second as Long)
        15, 16 -> PaymentFlows.markChargesToPay(
            (first as Pair<*, *>).second as Map<Long, List<ContractCharge>>, second as Long,
        )
        // The ids of the chosen contract's charges that the pay event pays.
        17 -> ((first as Pair<*, *>).second as Map<Long, List<ContractCharge>>)[second as Long].orEmpty().map { it.id }
        // The chosen contract's failed charges, paid again on a retry; none when no charge failed.
        18 -> (second as Map<Long, List<ContractCharge>>)[(first as Pair<*, *>).second as Long].orEmpty()
            .filter { it.paymentStatus == PaymentStatus.Failed }
            .let { failed -> OptionalValue(failed.ifEmpty { null }) }
        // A payment link puts its charges in progress.
        19 -> {
            val link = (first as ActionResult).value as ContractPaymentLink
            val charges = second as Map<Long, List<ContractCharge>>
            link.contractId?.let { PaymentFlows.markChargesInProgress(charges, mapOf(it to first)) } ?: charges
        }
        // Back from the payment page, a side's charges take the statuses the charges have now.
        20, 21 -> withCurrentStatuses(
            second as Map<Long, List<ContractCharge>>,
            ((first as Pair<*, *>).second as Map<Long, List<ContractCharge>>).values.flatten(),
        )
        // A fully paid contract has nothing left to pay on its confirmed charges.
        22 -> {
            val contractId = (first as Pair<*, *>).second as Long
            (second as Map<Long, List<ContractCharge>>).mapValues { (id, charges) ->
                if (id != contractId) charges
                else charges.map {
                    if (it.paymentStatus == PaymentStatus.SucceedConfirmed) it.copy(toPay = BigDecimal.ZERO, paymentStatus = PaymentStatus.NothingToPay) else it
                }
            }
        }
        // The charges of the chosen contract, none when it has no entry.
        23 -> OptionalValue((first as Map<Long, List<ContractCharge>>)[second as Long])
        24 -> first to second
        // The request for a payment page for these charges in the membership's home club.
        25 -> GenerateContractPaymentLinkParams(second as Long, EXTERNAL_PAGE_CALLBACK_URL, first as List<Long>)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}

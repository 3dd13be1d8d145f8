package core

import app.data.functions.PaymentFlows
import app.navigation.OptionalValue
import app.result.ActionResult
import com.talsatro.nortevan.appmodel.EXTERNAL_PAGE_CALLBACK_URL
import com.talsatro.nortevan.data.ContractCharge
import com.talsatro.nortevan.data.ContractPaymentLink
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateContractPaymentLinkParams

/**
 * The two-value steps of the payment streams: an event or value with the latest value of another
 * stream ([kind] picks the call site). Charge maps hold the charges of each contract by contract id;
 * the payment links are the last payment link of each contract (an ActionResult of its
 * ContractPaymentLink) by contract id.
 */
@Suppress("UNCHECKED_CAST")
class EventLambdas(val kind: Int) : (Any, Any) -> Any {

    override fun invoke(first: Any, second: Any): Any = when (kind) {
        // A dismissed payment, or a contract fully paid (22), leaves the contract without a payment link.
        14, 22 -> (second as Map<Long, ActionResult>) - ((first as Pair<*, *>).second as Long)
        // A dismissed payment leaves the contract's charges to pay again.
        15, 16 -> PaymentFlows.markChargesToPay(
            (first as Pair<*, *>).second as Map<Long, List<ContractCharge>>, second as Long,
        )
        // The ids of the chosen contract's charges that the pay event pays.
        17 -> ((first as Pair<*, *>).second as Map<Long, List<ContractCharge>>)[second as Long].orEmpty().map { it.id }
        // The chosen contract's payment link, which a retry pays again; none when it has none.
        18 -> OptionalValue((second as Map<Long, ActionResult>)[(first as Pair<*, *>).second as Long])
        // A payment link becomes its contract's payment link.
        19 -> (second as Map<Long, ActionResult>) + (((first as ActionResult).value as ContractPaymentLink).contractId!! to first)
        // Back from the payment page, a side's charges of the contracts' payment links are in progress.
        20, 21 -> PaymentFlows.markChargesInProgress(
            second as Map<Long, List<ContractCharge>>, (first as Pair<*, *>).second as Map<Long, ActionResult>,
        )
        // The payment link of the chosen contract, none when it has none.
        23 -> OptionalValue((first as Map<Long, ActionResult>)[second as Long])
        24 -> first to second
        // The request for a payment page for these charges in the membership's home club.
        25 -> GenerateContractPaymentLinkParams(second as Long, EXTERNAL_PAGE_CALLBACK_URL, first as List<Long>)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}

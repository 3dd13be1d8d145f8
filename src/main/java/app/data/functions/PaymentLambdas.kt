package app.data.functions

import com.talsatro.nortevan.data.ContractCharge
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.RemoteAccountDetails
import app.result.ActionResult
import com.talsatro.nortevan.data.ContractPaymentStatus
import com.talsatro.nortevan.data.ContractPaymentLink
import app.output.PaymentLinkResult

/**
 * The one-value steps of [PaymentFlows.buildPaymentStreams] (maps, filters and keys); [kind] picks
 * the call site. Charge maps hold the charges of each contract by contract id; the payment links
 * (chargesRelay) are the last payment link of each contract (an ActionResult of its
 * ContractPaymentLink) by contract id.
 */
@Suppress("UNCHECKED_CAST")
class PaymentLambdas(val kind: Int) : (Any) -> Any {

    override fun invoke(input: Any): Any = when (kind) {
        // A retry pays the charges of the contract's last payment link again.
        0 -> ((input as ActionResult).value as ContractPaymentLink).chargesIds
        // The last payment included the upcoming charges (PayOffOutstandingAndUpcoming, PayUpcoming)
        // or not (PayOffOutstanding); the upcoming redirect waits for it.
        1, 2 -> true
        4 -> false
        // A membership counts as changed only when its id does.
        5 -> (input as RemoteAccountDetails).id
        // A new membership has no payment links yet.
        14 -> emptyMap<Long, ActionResult>()
        // Payments are made in the membership's home club.
        16 -> (input as RemoteAccountDetails).homeClubId
        // Whether the chosen contract is fully paid.
        6 -> input == true
        // The chosen contract's payment link opens its payment page.
        7 -> PaymentLinkResult(((input as ActionResult).value as ContractPaymentLink).url)
        // Whether a payment call runs: a payment link is asked for (8 a new payment, 9 a retry);
        // a status answered (11), the payment page opens (12), a link request answered (13) or
        // the member came back from the payment page (15).
        8, 9 -> true
        11, 12, 13, 15 -> false
        // The stored charges by due date, the earliest first (no date first).
        10 -> (input as List<ContractCharge>).sortedWith(compareBy(nullsFirst()) { it.dueDate })
        // The charges by contract id.
        27 -> (input as List<ContractCharge>).groupBy { it.contractId }
        // Pending charges of the chosen contract that the server already reported paid.
        17 -> (input as Pair<*, *>).let { (pending, contractId) ->
            (pending as Map<Long, List<ContractCharge>>)[contractId].orEmpty().any { it.paymentStatus == PaymentStatus.Succeed }
        }
        18 -> (input as Pair<*, *>).let { (pending, contractId) ->
            val charges = pending as Map<Long, List<ContractCharge>>
            val paid = charges[contractId].orEmpty().filter { it.paymentStatus == PaymentStatus.Succeed }.map { it.id }.toSet()
            mapOf(contractId as Long to paid) to charges
        }
        19 -> ((input as Pair<*, *>).first as Map<Long, Set<Long>>).values.any { it.isNotEmpty() }
        // After the wait the paid charges count as confirmed.
        21 -> (input as Pair<*, *>).let { (paid, charges) ->
            PaymentFlows.markChargesSucceeded(paid as Map<Long, Set<Long>>, charges as Map<Long, List<ContractCharge>>)
        }
        // A status result counts once the payment is no longer in progress.
        22 -> ((input as ActionResult).value as? ContractPaymentStatus)?.let { it.paymentStatus != PaymentStatus.InProgress } == true
        // Only a status of a contract that has a payment link and charges on that side changes them.
        23, 25 -> (input as Triple<*, *, *>).let { (result, side, links) ->
            val contractId = ((result as ActionResult).value as ContractPaymentStatus).contractId
            (side as Map<Long, List<ContractCharge>>).containsKey(contractId) && (links as Map<Long, ActionResult>).containsKey(contractId)
        }
        // The charges of that contract's payment link take the reported status.
        24, 26 -> (input as Triple<*, *, *>).let { (result, side, links) ->
            val contractId = ((result as ActionResult).value as ContractPaymentStatus).contractId
            PaymentFlows.applyPaymentLinks(
                side as Map<Long, List<ContractCharge>>, (links as Map<Long, ActionResult>)[contractId]!!, result,
            )
        }
        // What 3 and 20 do to the stored charges cannot be read from their call sites: they pass
        // their input through.
        else -> input
    }
}

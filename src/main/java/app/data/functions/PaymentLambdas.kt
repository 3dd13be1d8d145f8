package app.data.functions

import com.talsatro.nortevan.data.ContractCharge
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.RemoteAccountDetails
import app.result.ActionResult
import com.talsatro.nortevan.data.ContractPaymentStatus

/**
 * The one-value steps of [PaymentFlows.buildPaymentStreams] (maps, filters and keys); [kind] picks
 * the call site. Charge maps hold the charges of each contract by contract id.
 */
@Suppress("UNCHECKED_CAST")
class PaymentLambdas(val kind: Int) : (Any) -> Any {

    override fun invoke(input: Any): Any = when (kind) {
        // The ids of the charges to retry.
        0 -> (input as List<*>).map { (it as ContractCharge).id }
        // The last payment included the upcoming charges (PayOffOutstandingAndUpcoming, PayUpcoming)
        // or not (PayOffOutstanding); the upcoming redirect waits for it.
        1, 2 -> true
        4 -> false
        // A membership counts as changed only when its id does.
        5 -> (input as RemoteAccountDetails).id
        // The charges of a new membership are not known yet.
        14 -> emptyMap<Long, List<ContractCharge>>()
        // Payments are made in the membership's home club.
        16 -> (input as RemoteAccountDetails).homeClubId
        // Whether both sides of the chosen contract are fully paid.
        6 -> input == true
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
        // Only a status of a contract that has charges on that side changes them.
        23, 25 -> (input as Triple<*, *, *>).let { (result, side, _) ->
            val status = (result as ActionResult).value as ContractPaymentStatus
            (side as Map<Long, List<ContractCharge>>).containsKey(status.contractId)
        }
        // The charges of that contract still in progress take the reported status.
        24, 26 -> (input as Triple<*, *, *>).let { (result, side, _) ->
            val status = (result as ActionResult).value as ContractPaymentStatus
            (side as Map<Long, List<ContractCharge>>).mapValues { (contractId, charges) ->
                if (contractId != status.contractId) charges
                else charges.map { if (it.paymentStatus == PaymentStatus.InProgress) it.copy(paymentStatus = status.paymentStatus) else it }
            }
        }
        // What these steps do (3, 20: stored charges; 7: charges of the chosen contract; 8, 9, 11, 12,
        // 13, 15: actions) cannot be read from their call sites: they pass their input through.
        else -> input
    }
}

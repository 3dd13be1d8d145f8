package app.data.functions

import app.navigation.OptionalValue
import com.talsatro.nortevan.data.ContractCharge
import com.talsatro.nortevan.data.DbContractCharge
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.toContractCharge
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The steps of [PaymentFlows.buildPaymentStreams] over the contracts' charges; [kind] picks the
 * call site. Charge maps hold the charges of each contract by contract id; outstanding charges are
 * due by today (or have no due date), upcoming ones later.
 */
@Suppress("UNCHECKED_CAST")
class ContractChargeLambdas(val kind: Int) : (Any) -> Any, BiFunction<Any, Any, Any> {

    override fun invoke(input: Any): Any = when (kind) {
        // The charges of the refresh pair.
        12 -> (input as Pair<*, *>).second!!
        // The contracts that have a payment in progress.
        13 -> (input as Map<Long, List<ContractCharge>>)
            .filterValues { charges -> charges.any { it.paymentStatus == PaymentStatus.InProgress } }
        // Which payment a refresh asks about cannot be read from the call site: the value passes on.
        14 -> Observable.just(input)
        // A status is asked for only with a token.
        15 -> ((input as Pair<*, *>).second as OptionalValue<*>).isPresent()
        17, 19 -> (input as Pair<*, *>).let { (side, current) ->
            withCurrentStatuses(side as Map<Long, List<ContractCharge>>, current as List<ContractCharge>)
        }
        21 -> (input as Pair<*, *>).let { (charges, today) -> dueBy(charges as Map<Long, List<ContractCharge>>, today as LocalDate, true) }
        22 -> (input as Pair<*, *>).let { (charges, today) -> dueBy(charges as Map<Long, List<ContractCharge>>, today as LocalDate, false) }
        // The charges by contract id.
        24 -> (input as List<ContractCharge>).groupBy { it.contractId }
        // The stored charge rows as charges.
        25 -> (input as List<*>).mapNotNull {
            when (it) {
                is DbContractCharge -> it.toContractCharge()
                is ContractCharge -> it
                else -> null
            }
        }
        // Today, from the clock's time.
        27 -> when (input) {
            is LocalDateTime -> input.toLocalDate()
            else -> input as LocalDate
        }
        // Only a request with charges to pay goes to the server.
        29 -> (input as List<*>).isNotEmpty()
        // 23, 26 and 28 pass the charges on as they are: what they change cannot be read from
        // their call sites.
        else -> input
    }

    /** Cases 16 and 18: a side's charges with the current charges of the chosen contract. */
    override fun apply(changes: Any, current: Any): Any {
        val side = (changes as Pair<*, *>).second!!
        return side to ((current as OptionalValue<*>).value as List<*>? ?: emptyList<ContractCharge>())
    }

    private fun dueBy(charges: Map<Long, List<ContractCharge>>, today: LocalDate, outstanding: Boolean) =
        charges.mapValues { (_, list) -> list.filter { (it.dueDate?.let { date -> !date.isAfter(today) } ?: true) == outstanding } }
            .filterValues { it.isNotEmpty() }
}

/** The charges of [side] with the status that the same charge has in [current]. */
fun withCurrentStatuses(side: Map<Long, List<ContractCharge>>, current: List<ContractCharge>): Map<Long, List<ContractCharge>> {
    val statuses = current.associate { it.id to it.paymentStatus }
    return side.mapValues { (_, charges) -> charges.map { charge -> statuses[charge.id]?.let { charge.copy(paymentStatus = it) } ?: charge } }
}

package app.data.functions

import app.navigation.OptionalValue
import app.result.ActionResult
import com.talsatro.nortevan.data.ContractCharge
import com.talsatro.nortevan.data.DbContractCharge
import com.talsatro.nortevan.data.toContractCharge
import io.reactivex.functions.BiFunction
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The steps of [PaymentFlows.buildPaymentStreams] over the contracts' charges; [kind] picks the
 * call site. Charge maps hold the charges of each contract by contract id; outstanding charges are
 * due by today (or have no due date), upcoming ones later. The payment links are the last payment
 * link of each contract (an ActionResult of its ContractPaymentLink) by contract id.
 */
@Suppress("UNCHECKED_CAST")
class ContractChargeLambdas(val kind: Int) : (Any) -> Any, BiFunction<Any, Any, Any> {

    override fun invoke(input: Any): Any = when (kind) {
        // The payment links of the refresh pair.
        12 -> (input as Pair<*, *>).second!!
        // A refresh asks for the status of each contract's payment link.
        13 -> (input as Map<Long, ActionResult>).values
        14 -> (input as Collection<*>).toList()
        // A status is asked for only with a token.
        15 -> ((input as Pair<*, *>).second as OptionalValue<*>).isPresent()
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
        // 17, 19, 23, 26 and 28 pass the charges on as they are: what they change cannot be read
        // from their call sites.
        else -> input
    }

    /**
     * Cases 16 and 18: a side's update (the second of the stored charges and the update) with the
     * chosen contract's payment link, which nothing here reads: the update passes on.
     */
    override fun apply(changes: Any, link: Any): Any = (changes as Pair<*, *>).second!!

    private fun dueBy(charges: Map<Long, List<ContractCharge>>, today: LocalDate, outstanding: Boolean) =
        charges.mapValues { (_, list) -> list.filter { (it.dueDate?.let { date -> !date.isAfter(today) } ?: true) == outstanding } }
            .filterValues { it.isNotEmpty() }
}

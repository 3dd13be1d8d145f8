package app.busy

import app.contracts.Contract
import app.contracts.ContractsState
import app.navigation.OptionalValue
import com.talsatro.nortevan.data.RemoteAccountContract
import com.talsatro.nortevan.profile.contracts.ContractStatus
import io.reactivex.functions.Function3

/**
 * Combines a screen's data with the app's busy flag into its state; [kind] selects the screen.
 * Kind 7: the contracts list (contracts, busy flag, buy-contract link) into a ContractsState.
 */
class BusyStateCombiner(val kind: Int) : Function3<Any, Any, Any, Any> {

    override fun apply(t1: Any, t2: Any, t3: Any): Any = when (kind) {
        // A contract whose status names no ContractStatus is left out of the list.
        else -> {
            val contracts = (t1 as List<*>).filterIsInstance<RemoteAccountContract>().mapNotNull { contract ->
                ContractStatus.entries.firstOrNull { it.name == contract.status }
                    ?.let { Contract(contract.id, contract.name, it) }
            }
            // Buying is offered while the buy-contract link is there.
            val link = if (t3 is OptionalValue<*>) t3.value else t3
            ContractsState(contracts, t2 == true, link != null)
        }
    }
}

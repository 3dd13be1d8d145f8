package app.busy

import app.contracts.Contract
import app.contracts.ContractsState
import com.talsatro.nortevan.data.RemoteAccountContract
import com.talsatro.nortevan.profile.contracts.ContractStatus
import io.reactivex.functions.Function3

/**
 * Combines a screen's data with the app's busy flag into its state; [kind] selects the screen.
 * Kind 7: the contracts list (contracts, busy flag, whether a contract can be bought) into a
 * ContractsState.
 */
class BusyStateCombiner(val kind: Int) : Function3<Any, Any, Any, Any> {

    override fun apply(t1: Any, t2: Any, t3: Any): Any = when (kind) {
        // A contract whose status names no ContractStatus is left out of the list.
        else -> {
            val contracts = (t1 as List<*>).filterIsInstance<RemoteAccountContract>().mapNotNull { contract ->
                ContractStatus.entries.firstOrNull { it.name == contract.status }
                    ?.let { Contract(contract.id, contract.name, it) }
            }
            ContractsState(contracts, t2 == true, t3 == true)
        }
    }
}

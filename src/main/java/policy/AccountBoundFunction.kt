package policy

import model.loadResults

/** A query followed as results through [policy]; [kind] 1: the products the member has as of the time given. */
class AccountBoundFunction(val kind: Int, val policy: appflow.ErrorPolicy) : (Any) -> Any {

    override fun invoke(input: Any): Any = loadResults(policy, input)
}

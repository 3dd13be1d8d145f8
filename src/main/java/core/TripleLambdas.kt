package core

import app.navigation.AccountHolder
import app.navigation.OptionalValue

/** The three-value steps of the payment streams ([kind] picks the call site). */
class TripleLambdas(val kind: Int) : (Any, Any, Any) -> Any {

    override fun invoke(first: Any, second: Any, third: Any): Any = when (kind) {
        // A payment link request with the session token and the chosen contract.
        6 -> Triple(first, AccountHolder((second as OptionalValue<*>).value), third)
        // A status result with one side's charges and the payment links (4 outstanding, 5 upcoming).
        else -> Triple(first, second, third)
    }
}

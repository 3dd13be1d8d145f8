package app.contracts

import app.contractdetails.ActionCancelled
import app.contractdetails.ActionClicked
import com.talsatro.nortevan.appmodel.AppEvent

/**
 * Contract details handlers that concern the contract itself, handed to the details model's
 * mappers; [kind] selects the call site.
 */
class ContractsFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        // Once a contract is shown, whether it can be frozen is asked for.
        27 -> AppEvent.User.Account.Contract.CheckContractFreezeAvailable
        // A cancelled payment dialog drops the payment being prepared.
        28 -> {
            input as ActionCancelled
            AppEvent.User.Account.Contract.DismissPayment
        }
        // A clicked action that is not a payment (freezing ...) is sent at once, with no dialog.
        else -> {
            val click = (input as Pair<*, *>).first as ActionClicked
            click.action !is AppEvent.User.Account.Contract.PayOffOutstanding &&
                click.action !is AppEvent.User.Account.Contract.PayUpcoming &&
                click.action !is AppEvent.User.Account.Contract.PayOffOutstandingAndUpcoming
        }
    }
}

package app.contractlist

import app.contracts.ContractSelection
import app.refresh.ContractsKey
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import io.reactivex.Observable

/**
 * The contracts list's event handlers, handed to ContractListMapper; [kind] selects the event.
 */
class ContractListFunction(val kind: Int) : (Any) -> Any {

    override fun invoke(input: Any): Any = when (kind) {
        // A chosen contract becomes the app's chosen contract; the account model opens its details.
        26 -> Observable.just<Any>(
            AppEvent.User.Account.Contract.ChooseContract((input as ContractSelection).contract),
        )
        // Done leaves the contracts list for the profile.
        27 -> AppEvent.User.ChooseScreen(Screen.PROFILE, keepBackstack = false)
        // The screen's button (the view's buy-contract button) asks for the page to buy a contract.
        28 -> AppEvent.User.Account.Contract.BuyContract
        // After a purchase or payment the contracts are fetched again and buying is checked anew.
        else -> Observable.just<Any>(
            AppEvent.User.Refresh(ContractsKey),
            AppEvent.User.Account.Contract.CheckContractPurchaseAvailable,
        )
    }
}

/** A clicked contract row (its id) becomes the chosen contract of the list shown. */
val contractOfClick = io.reactivex.functions.BiFunction<app.contracts.ContractIdState, Any, ContractSelection> { click, contracts ->
    ContractSelection((contracts as List<*>).filterIsInstance<com.talsatro.nortevan.data.RemoteAccountContract>().first { it.id == click.contractId })
}

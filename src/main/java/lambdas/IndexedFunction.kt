package lambdas

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.RemoteAccountDetails

/**
 * One-value steps of the account streams, picked by [index]: what the loaded rows, the chosen
 * contract, the picked photo and the remote account changes become in the account state, and the
 * plain triggers of the fetches. Indexes without a case pass their input through unchanged.
 */
class IndexedFunction(val index: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (index) {
        // The loaded user account row (the first row when a list was loaded).
        15 -> OptionalValue((input as FetchDataResult.Success<*>).value.let { if (it is List<*>) it.firstOrNull() else it })
        // The id of the remote account a completed selection chose.
        16 -> (input as FetchDataResult.Success<*>).value
        // The remote accounts of the newest list that the list before it did not have.
        17 -> {
            val (before, after) = input as Pair<*, *>
            val beforeIds = (before as List<*>).map { (it as RemoteAccountDetails).id }
            (after as List<*>).filter { (it as RemoteAccountDetails).id !in beforeIds }
        }
        18 -> (input as List<*>).isNotEmpty()
        19 -> input as List<*>
        20 -> OptionalValue((input as AppEvent.System.PhotoPicked).photo.file)
        // Plain triggers: a distinct selection, a contract refresh, a validation request or a
        // distinct account asks again, whatever the value.
        21, 24, 26, 27 -> Unit
        23 -> OptionalValue((input as OptionalValue<*>).value?.let { (it as RemoteAccountDetails).id })
        25 -> OptionalValue(input as AppEvent.User.Account.DiscoverRemoteAccount)
        28 -> (input as FetchDataResult.Success<*>).value
        29 -> OptionalValue((input as AppEvent.User.Account.Contract.ChooseContract).contract)
        // A logout empties the user account state.
        22 -> OptionalValue<Any>(null)
        // 1: intent not readable from the call sites, so the input passes through unchanged.
        else -> input
    }
}

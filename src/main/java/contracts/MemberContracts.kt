package contracts

import app.navigation.OptionalValue
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.Observable

/**
 * The membership whose contracts the home screen shows: the selected one of the member's remote
 * accounts ([accountsS]), empty while none is selected.
 */
fun mapContracts(accountsS: Observable<*>): Observable<Any> =
    accountsS.map { accounts ->
        OptionalValue((accounts as? List<*>)?.filterIsInstance<RemoteAccountDetails>()?.firstOrNull { it.isSelected })
    }

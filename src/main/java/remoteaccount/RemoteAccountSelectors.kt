package remoteaccount

import app.navigation.OptionalValue
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.Observable

/** Picks values out of the member's remote account (membership) details. */
object RemoteAccountSelectors {

    /**
     * The selected membership of each details list: the one marked selected, else the first one,
     * else an empty OptionalValue. Repeats of the same selection are dropped.
     */
    fun selected(detailsS: Observable<*>): Observable<OptionalValue<RemoteAccountDetails>> =
        detailsS.map { details ->
            val list = (details as List<*>).filterIsInstance<RemoteAccountDetails>()
            OptionalValue(list.firstOrNull { it.isSelected } ?: list.firstOrNull())
        }.distinctUntilChanged()

    /** The account (null when signed out) together with its visible membership details. */
    fun combine(account: DbAccount?, details: List<*>): Pair<DbAccount?, List<*>> = account to details
}

package app.support

import app.navigation.AccountHolder
import com.talsatro.nortevan.data.DbRemoteAccount
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.Observable

/**
 * The home club id of the selected membership, from a stream of membership lists: an empty
 * [AccountHolder] when none is selected.
 */
fun Observable<Any>.selectedClub(): Observable<Any> = map { accounts ->
    val clubId = (accounts as List<*>).firstNotNullOfOrNull { account ->
        when (account) {
            is RemoteAccountDetails -> account.homeClubId.takeIf { account.isSelected }
            is DbRemoteAccount -> account.homeClubId.takeIf { account.isSelected }
            else -> null
        }
    }
    AccountHolder(clubId)
}

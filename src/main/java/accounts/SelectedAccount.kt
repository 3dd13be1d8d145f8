package accounts

import app.navigation.OptionalValue
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.Observable

/*
 * Reading the user's remote accounts (lists of RemoteAccountDetails from the database): each list
 * becomes its selected account, empty when none is selected.
 */

/** The selected account of each list; empty when none is selected. */
fun Observable<*>.selectedRemoteAccount(): Observable<OptionalValue<RemoteAccountDetails>> =
    map { accounts -> OptionalValue((accounts as List<*>).firstOrNull { (it as RemoteAccountDetails).isSelected } as RemoteAccountDetails?) }

/** The same as [selectedRemoteAccount]. */
fun Observable<*>.toOptionalAccount(): Observable<OptionalValue<RemoteAccountDetails>> = selectedRemoteAccount()

/** The same as [selectedRemoteAccount]. */
fun Observable<*>.accountValues(): Observable<OptionalValue<RemoteAccountDetails>> = selectedRemoteAccount()

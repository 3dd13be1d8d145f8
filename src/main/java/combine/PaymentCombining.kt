package combine

import accounts.selectedRemoteAccount
import app.navigation.OptionalValue
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.Observable
import io.reactivex.ObservableSource

/*
 * Combining steps of the payment streams (AppStreams.createPaymentState).
 */

/** The selected one of the remote accounts (an empty OptionalValue while none is selected). */
fun unwrapRemote(remoteAccountsS: Observable<*>): Observable<OptionalValue<RemoteAccountDetails>> =
    remoteAccountsS.selectedRemoteAccount()

/** Each item of [source] paired with the latest item of [other]; nothing until [other] has emitted. */
@Suppress("UNCHECKED_CAST")
fun withLatest(source: Observable<*>, other: ObservableSource<*>): Observable<Pair<Any, Any>> =
    app.navigation.withLatest(source as Observable<Any>, other as ObservableSource<Any>)

/*
 * Fetches the contracts of a remote account.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.RemoteAccountI
import com.talsatro.nortevan.data.repo.fetchers.utils.remoteAccountsContracts
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import g5.BookingState2
import pg.Observable

/**
 * Passes the contracts fetch result straight through, with no mapFetchResultToUnit step, unlike
 * the other single-source fetchers.
 */
fun remoteAccountContractsFetcher(api: NorteVanApi, db: INewNorteVanDb): RemoteAccountI.() -> Observable<BookingState2> = {
    remoteAccountsContracts(api, db)(this)
}

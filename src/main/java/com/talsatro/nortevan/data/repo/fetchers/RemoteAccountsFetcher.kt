/*
 * Fetches remote accounts with only a token as receiver.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.data.repo.fetchers.utils.remoteAccounts
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import g5.BookingState2
import pg.Observable

/**
 * Needs just a TokenI receiver; each result is wrapped in a one-element array for
 * mapFetchResultToUnit.
 */
fun remoteAccountsFetcher(api: NorteVanApi, db: INewNorteVanDb): TokenI.() -> Observable<BookingState2> = {
    remoteAccounts(api, db)(this)
            .map { mapFetchResultToUnit(arrayOf(it)) }
}

/*
 * Fetches referral prizes and rules for a remote account and joins them into one fetch state.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.RemoteAccountI
import com.talsatro.nortevan.data.repo.fetchers.utils.referralsPrizes
import com.talsatro.nortevan.data.repo.fetchers.utils.referralsRules
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import g5.BookingState2
import pg.Observable

/**
 * Zip waits for both the prizes and the rules results before mapFetchResultToUnit folds them, so
 * neither is reported alone.
 */
fun referralsFetcher(api: NorteVanApi, db: INewNorteVanDb): RemoteAccountI.() -> Observable<BookingState2> = {
    Observable.zip(
            listOf(
                    referralsPrizes(api, db)(this),
                    referralsRules(api, db)(this)
            )
    ) { list -> mapFetchResultToUnit(list) }
}

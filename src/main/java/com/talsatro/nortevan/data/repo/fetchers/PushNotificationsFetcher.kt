/*
 * Fetches a company's push notifications as one fetch state.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.fetchers.utils.pushNotifications
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import g5.BookingState2
import pg.Observable

/**
 * Wraps each result in a one-element array so the shared mapFetchResultToUnit folds it the same
 * way as multi-source fetches.
 */
fun pushNotificationsFetcher(api: NorteVanApi, db: INewNorteVanDb): CompanyI.() -> Observable<BookingState2> = {
    pushNotifications(api, db)(this)
            .map { mapFetchResultToUnit(arrayOf(it)) }
}

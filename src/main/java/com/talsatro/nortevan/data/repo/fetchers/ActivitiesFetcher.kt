/*
 * Builds a refresh job that, for a TokenI receiver, fetches timeline activities and their stats
 * and zips the two outputs into one result.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.data.repo.fetchers.utils.timelineActivities
import com.talsatro.nortevan.data.repo.fetchers.utils.timelineActivitiesStats
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import pg.g_2

/**
 * If one source emits twice and the other once, only one combined result comes out, and the extra
 * item waits for a partner.
 */
fun activitiesFetcher(
    api: NorteVanApi,
    db: INewNorteVanDb
): TokenI.() -> g_2<FetchDataResult<Unit>> = {
    val fetchers = listOf(
        api.timelineActivities(db).invoke(this),
        api.timelineActivitiesStats(db).invoke(this)
    )
    // Combines the results of all fetchers into a single result
    io.reactivex.Observable.zip(fetchers, { list -> list.mapFetchResultToUnit() })
}

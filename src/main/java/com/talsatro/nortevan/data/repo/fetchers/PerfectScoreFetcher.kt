/*
 * Builds, for a company, one Observable zipping just the perfect scores and their levels, both of
 * which the membership fetcher also fetches.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.fetchers.utils.perfectScoreLevels
import com.talsatro.nortevan.data.repo.fetchers.utils.perfectScores
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

/**
 * Both sources must emit before a combined value appears, and their results reach
 * mapFetchResultToUnit in list order.
 */
fun perfectScoreFetcher(
    api: NorteVanApi,
    db: INewNorteVanDb
) = fun CompanyI.() =
    // Combines the fetches into one result
    io.reactivex.Observable.zip(
        listOf(
            perfectScores(api, db)(this),
            perfectScoreLevels(api, db)(this)
        ),
        { list -> mapFetchResultToUnit(list) },
    )

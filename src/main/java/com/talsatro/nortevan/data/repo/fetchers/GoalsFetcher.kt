/*
 * Fetches goals and goal progress keyed by a TokenI, not by a company or an account, and zips the
 * two so the result emits only once each has emitted.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.data.repo.fetchers.utils.goals
import com.talsatro.nortevan.data.repo.fetchers.utils.goalsProgress
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// Runs all fetches for the token and merges their results into a single unit result.
private fun fetchGoals(api: NorteVanApi, db: INewNorteVanDb, token: TokenI) =
    io.reactivex.Observable.zip(
        listOf(
            goals(api, db)(token),
            goalsProgress(api, db)(token)
        ),
        { list -> mapFetchResultToUnit(list) },
    )

/**
 * Each call of the returned extension builds both observables anew from the captured api and db.
 */
fun goalsFetcher(api: NorteVanApi, db: INewNorteVanDb) =
    fun TokenI.() = fetchGoals(api, db, this)
